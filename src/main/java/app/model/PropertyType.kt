package app.model

/**
 * Value type of a property; written by its constant name.
 */
enum class PropertyType {
    IPSTRING, IPINTEGER, IPFLOAT
}
