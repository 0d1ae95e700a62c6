/*
 * Maintains the shops table through the SqlDriver: it inserts or replaces single shops, deletes
 * every row or those of one city, and reads all shops or one city's shops. Readers are Query
 * objects registered in queries or queryListeners. Each write calls notifyQueries on both lists of
 * the database's shopQueries so those readers re-run. The parameterless selects map rows into
 * ShopImpl.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.Shop
import ru.syneren.eshop.catalog.ShopDao
import ru.syneren.eshop.catalog.ShopImpl

class ShopQueries(
  private val database: AppDatabase,
  internal val driver: SqlDriver
) : TransacterImpl(driver), ShopDao   {
  internal val queries: MutableList<Query<*>> = copyOnWriteList()

  val queryListeners: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The argument is matched against city_id, so the query returns every shop of that city, not one
   * shop.
   */
  override fun selectById(cityId: String): Query<Shop> = selectById(cityId, ::ShopImpl)

  override fun selectAll(): Query<Shop> = selectAll(::ShopImpl)

  override fun deleteAll() {
    driver.execute(24, "DELETE FROM shops", 0)
    notifyQueries(database.shopQueries.queries + database.shopQueries.queryListeners)
  }

  /**
   * Deletes every shop whose city_id equals the argument, so one call may remove several rows.
   */
  override fun deleteById(cityId: String) {
    driver.execute(25, """DELETE FROM shops WHERE city_id = ?1""", 1) {
          bindString(1, cityId)
        }
    notifyQueries(database.shopQueries.queries + database.shopQueries.queryListeners)
  }

  /**
   * Builds a ShopsByCityQuery, which registers itself in queries. The cursor's twelve columns
   * reach the mapper in order. Columns 4, 5, 8 and 9 may be null, and the rest are asserted
   * non-null, so a null there throws NullPointerException.
   */
  fun <T : Any> selectById(cityId: String, mapper: (
    Long,
    String,
    String,
    String,
    String?,
    String?,
    String,
    String,
    Double?,
    Double?,
    Long,
    Long
  ) -> T): Query<T> = ShopsByCityQuery(this, cityId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getLong(10)!!,
      cursor.getLong(11)!!
    )
  }

  /**
   * Unlike selectById, this query registers in queryListeners. Because every write notifies both
   * lists, it still re-runs after each change.
   */
  fun <T : Any> selectAll(mapper: (
    Long,
    String,
    String,
    String,
    String?,
    String?,
    String,
    String,
    Double?,
    Double?,
    Long,
    Long
  ) -> T): Query<T> = Query(22, queryListeners, driver, "SELECT * FROM shops", mapper = { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getLong(10)!!,
      cursor.getLong(11)!!
    )
  })

  override fun insert(
    id: String,
    city_id: String,
    name: String,
    address: String?,
    work_times: String?,
    phones: String,
    pickUpTimes: String,
    lat: Double?,
    lon: Double?,
    is_warehouse: Long,
    is_visible: Long
  ) {
    // INSERT OR REPLACE removes any row that conflicts on a unique key before inserting, so
    // re-inserting a shop overwrites it instead of failing.
    driver.execute(23, """
        |INSERT OR REPLACE INTO shops (
        |    id,
        |    city_id,
        |    name,
        |    address,
        |    work_times,
        |    phones,
        |    pick_up_times,
        |    lat,
        |    lon,
        |	is_warehouse,
        |	is_visible
        |) VALUES (?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11)
        """.trimMargin(), 11) {
          bindString(1, id)
          bindString(2, city_id)
          bindString(3, name)
          // A null address, work_times, lat or lon is bound as SQL NULL.
          bindString(4, address)
          bindString(5, work_times)
          bindString(6, phones)
          bindString(7, pickUpTimes)
          bindDouble(8, lat)
          bindDouble(9, lon)
          bindLong(10, is_warehouse)
          bindLong(11, is_visible)
        }
    notifyQueries(database.shopQueries.queries + database.shopQueries.queryListeners)
  }
}
