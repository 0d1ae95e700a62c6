/*
 * Has no members; CloudLoyaltyBonuses keeps one instance in COMPANION.
 */
package app.model

class CloudLoyaltyBonusesCompanion{}
