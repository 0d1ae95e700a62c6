/*
 * Reads and writes the loyalty_card table through the shared driver: insert and deleteAll change
 * rows and then notify every Query built by selectAll, so its listeners re-run and see the new
 * contents. get wraps selectAll with the row class's constructor. Identifiers 9, 10 and 11 let the
 * driver cache each prepared statement separately, so a new statement needs an unused number.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.catalog.LoyaltyCardRow
import ru.syneren.eshop.catalog.LoyaltyCardsQueries

internal class LoyaltyCardQueries(
    private val database: AppDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver),
    LoyaltyCardsQueries {
    /**
     * Queries registered for change notification; copy-on-write so notification can walk the list
     * while queries subscribe or unsubscribe.
     */
    private val statements: MutableList<Query<*>> = copyOnWriteList()

    override fun deleteAll() {
        driver.execute(11, "DELETE FROM loyalty_card", 0)
        // Reads the list through database.loyaltyQueries, which is this same instance when
        // AppDatabaseImpl creates it.
        notifyQueries(database.loyaltyQueries.statements)
    }

    override fun insert(
        loyalty_type:String,
        phone_number: String,
        cardNumber: Long?,
        cardNumberString: String?,
        bonuses: Double?,
        pendingBonuses: Double?,
        discount: Double?,
        fullName: String?,
        surName: String?,
        name: String?,
        patronymicName: String?,
        birthdate: String?,
        email: String?,
        externalId: String?,
        gender: Long?,
        level: Long?,
        description: String?,
        cardType: String?
    ) {
        // On a clash with the UNIQUE phone_number, OR REPLACE deletes the old row and inserts this
        // one with a new _id; 18 is the parameter count.
        driver.execute(
            10,
            """
        |INSERT OR REPLACE INTO loyalty_card(loyalty_type, phone_number, card_number, card_number_string, bonuses, pending_bonuses, discount, full_name, surname, name, patronymic_name, birthdate, email, external_id, gender, level, description, card_type)
        |VALUES (?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11, ?12, ?13, ?14, ?15, ?16, ?17, ?18)
        """.trimMargin(), 18
        ) {
            // Positions 1 to 18 follow the column list above; a null argument is bound as SQL
            // NULL.
            bindString(1, loyalty_type)
            bindString(2, phone_number)
            bindLong(3, cardNumber)
            bindString(4, cardNumberString)
            bindDouble(5, bonuses)
            bindDouble(6, pendingBonuses)
            bindDouble(7, discount)
            bindString(8, fullName)
            bindString(9, surName)
            bindString(10, name)
            bindString(11, patronymicName)
            bindString(12, birthdate)
            bindString(13, email)
            bindString(14, externalId)
            bindLong(15, gender)
            bindLong(16, level)
            bindString(17, description)
            bindString(18, cardType)
        }
        notifyQueries(database.loyaltyQueries.statements)
    }

    override fun get(): Query<LoyaltyCardRow> {
        // LoyaltyCardRow's constructor must accept the 19 selectAll columns in table order, with
        // _id first.
        return selectAll(::LoyaltyCardRow)
    }

    /**
     * The mapper gets columns by position: _id, loyalty_type and phone_number are non-null as the
     * table declares them NOT NULL, all others nullable.
     */
    fun <T : Any> selectAll(mapper: (
        Long,
        String,
        String,
        Long?,
        String?,
        Double?,
        Double?,
        Double?,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long?,
        Long?,
        String?,
        String?
    ) -> T
    ): Query<T> {
        // SELECT * ties indexes to table column order, so adding a column to loyalty_card needs a
        // matching mapper parameter here.
        return Query(9, statements, driver, "SELECT * FROM loyalty_card") { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getLong(3),
                cursor.getString(4),
                cursor.getDouble(5),
                cursor.getDouble(6),
                cursor.getDouble(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11),
                cursor.getString(12),
                cursor.getString(13),
                cursor.getString(14),
                cursor.getLong(15),
                cursor.getLong(16),
                cursor.getString(17),
                cursor.getString(18),
            )
        }
    }
}
