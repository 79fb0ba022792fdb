/*
 * Holds one card's name, brand, expiry, token and type as read-only strings, compared by value.
 */
package atpl.cc.collegeone.activities.parentactivities.recicler

data class CardModelKotlin(
        val name: String,
        val brand: String,
        val expireDate: String,
        val tokenCard: String,
        val type: String
)
