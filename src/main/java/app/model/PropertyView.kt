package app.model

/**
 * How a property is shown; written by its constant name.
 */
enum class PropertyView {
    VSELECT
}
