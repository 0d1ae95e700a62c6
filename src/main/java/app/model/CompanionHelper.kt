/*
 * Declares an empty class that cannot be instantiated from outside itself.
 */
package app.model

class CompanionHelper private constructor()
