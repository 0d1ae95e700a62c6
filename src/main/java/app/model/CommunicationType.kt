/*
 * Enumerates nine communication kinds, including email, phone and three push-token types.
 */
package app.model

enum class CommunicationType {
    EMAIL, PHONE, ANDROIDPUSHTOKEN, IOSPUSHTOKEN, WEBPUSHTOKEN, VKSOCIAL, FBSOCIAL, TELEGRAM, VIBER
}
