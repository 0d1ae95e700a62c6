/*
 * Defines the version-4 database layout for SqlDriver: create builds all seven tables from scratch
 * for a new database, and migrate upgrades an existing one block by block. Each table has an
 * autoincrementing _id plus a UNIQUE text key, so query classes get at most one row per key. A
 * fresh install never runs migrate, so any column change has to be made both in create and in a
 * new migrate block.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlDriver

internal object AppSchema : SqlDriver.Schema {
    /**
     * The driver compares this with the stored version to choose between create and migrate, so a
     * new migrate block needs a higher number here or it never runs.
     */
    override val version: Int
        get() = 4

    /**
     * Every statement here runs with a null identifier, so the driver does not cache it, and with
     * zero bound parameters.
     */
    override fun create(driver: SqlDriver) {
        // catalog_item_id is UNIQUE, so the cart holds at most one row per catalog item, with its
        // quantity stored as a REAL.
        driver.execute(
            null,
            """
                    |CREATE TABLE shopping_cart_items (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    catalog_item_id TEXT NOT NULL UNIQUE,
                    |    quantity REAL NOT NULL
                    |)
                    """.trimMargin(),
            0)
        driver.execute(
            null,
            """
                    |CREATE TABLE shop_favorites (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    shop_id TEXT NOT NULL UNIQUE
                    |)
                    """.trimMargin(),
            0)
        // phone_number is UNIQUE, and LoyaltyCardQueries.insert uses INSERT OR REPLACE, so a card
        // for an already stored phone replaces the earlier row; column order here is the order
        // selectAll reads by index.
        driver.execute(
            null,
            """
                    |CREATE TABLE loyalty_card (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |	loyalty_type TEXT NOT NULL,
                    |    phone_number TEXT NOT NULL UNIQUE,
                    |	card_number INTEGER,
                    |	card_number_string TEXT,
                    |	bonuses REAL,
                    |	pending_bonuses REAL,
                    |	discount REAL,
                    |	full_name TEXT,
                    |	surname TEXT,
                    |	name TEXT,
                    |	patronymic_name TEXT,
                    |	birthdate TEXT,
                    |	email TEXT,
                    |	external_id TEXT,
                    |	gender INTEGER,
                    |	level INTEGER,
                    |    description TEXT,
                    |	card_type TEXT
                    |)
                    """.trimMargin(),
            0)
        driver.execute(
            null,
            """
                    |CREATE TABLE recommendations (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    catalog_item_id TEXT NOT NULL UNIQUE,
                    |    created_at INTEGER NOT NULL
                    |)
                    """.trimMargin(),
            0)
        driver.execute(
            null,
            """
                    |CREATE TABLE catalog_favorites (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    catalog_item_id TEXT NOT NULL UNIQUE
                    |)
                    """.trimMargin(),
            0)
        // is_warehouse and is_visible sit last because migrate appends them to older tables, so
        // fresh and upgraded databases keep the same column positions.
        driver.execute(
            null,
            """
                    |CREATE TABLE shops (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    id TEXT NOT NULL UNIQUE,
                    |    city_id TEXT NOT NULL,
                    |    name TEXT NOT NULL,
                    |    address TEXT,
                    |    work_times TEXT,
                    |    phones TEXT NOT NULL,
                    |    pick_up_times TEXT NOT NULL,
                    |    lat REAL,
                    |    lon REAL,
                    |	is_warehouse INTEGER NOT NULL DEFAULT 0,
                    |	is_visible INTEGER NOT NULL DEFAULT 1
                    |)
                    """.trimMargin(),
            0)
        // selectable_properties, is_hidden and updated_at are last for the same reason: migrate
        // adds them to version-1 tables, and ADD COLUMN always appends at the end.
        driver.execute(
            null,
            """
                    |CREATE TABLE catalog_items (
                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |    id TEXT NOT NULL UNIQUE,
                    |    name TEXT NOT NULL,
                    |    body TEXT,
                    |    description TEXT NOT NULL,
                    |    price REAL NOT NULL,
                    |    image_url TEXT NOT NULL,
                    |    badge_text TEXT NOT NULL,
                    |    badge_color TEXT NOT NULL,
                    |    unit REAL NOT NULL,
                    |    attributes TEXT NOT NULL,
                    |    detail_image_urls TEXT NOT NULL,
                    |    remains TEXT NOT NULL,
                    |    competitors_info TEXT,
                    |    measure TEXT NOT NULL,
                    |    selectable_properties TEXT NOT NULL DEFAULT "[]",
                    |    is_hidden INTEGER NOT NULL DEFAULT 0,
                    |    updated_at INTEGER
                    |)
                    """.trimMargin(),
            0)
    }

    /**
     * Blocks are cumulative and run in ascending order: going from 1 to 4 runs all three blocks,
     * from 3 to 4 only the last; checking newVersion too stops a partial upgrade at its target.
     */
    override fun migrate(
        driver: SqlDriver,
        oldVersion: Int,
        newVersion: Int
    ) {
        // SQLite adds a NOT NULL column only with a non-null default, so existing rows get "[]"
        // and 0 while updated_at stays NULL.
        if (oldVersion <= 1 && newVersion > 1) {
            driver.execute(
                null,
                "ALTER TABLE catalog_items ADD COLUMN selectable_properties TEXT NOT NULL DEFAULT \"[]\";",
                0)
            driver.execute(
                null,
                "ALTER TABLE catalog_items ADD COLUMN is_hidden INTEGER NOT NULL DEFAULT 0;",
                0)
            driver.execute(
                null,
                "ALTER TABLE catalog_items ADD COLUMN updated_at INTEGER;",
                0)
        }


        if (oldVersion <= 2 && newVersion > 2) {
            driver.execute(
                null,
                "ALTER TABLE shops ADD COLUMN is_warehouse INTEGER NOT NULL DEFAULT 0;",
                0)
            driver.execute(
                null,
                "ALTER TABLE shops ADD COLUMN is_visible INTEGER NOT NULL DEFAULT 1;",
                0)
        }

        if (oldVersion <= 3 && newVersion > 3) {
            // Moving to version 4 drops dc_card without copying its rows into loyalty_card.
            driver.execute(
                null,
                "DROP TABLE dc_card",
                0
            )

            // This definition must stay identical to the one in create so upgraded and fresh
            // databases have matching loyalty_card columns.
            driver.execute(
                null,
                """
                |CREATE TABLE loyalty_card (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |	loyalty_type TEXT NOT NULL,
                |    phone_number TEXT NOT NULL UNIQUE,
                |	card_number INTEGER,
                |	card_number_string TEXT,
                |	bonuses REAL,
                |	pending_bonuses REAL,
                |	discount REAL,
                |	full_name TEXT,
                |	surname TEXT,
                |	name TEXT,
                |	patronymic_name TEXT,
                |	birthdate TEXT,
                |	email TEXT,
                |	external_id TEXT,
                |	gender INTEGER,
                |	level INTEGER,
                |    description TEXT,
                |	card_type TEXT
                |)
                    """.trimMargin(),
                0
            )


        }
    }
}
