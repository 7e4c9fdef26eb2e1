/*
 * Compile-time path strings kept in a companion object and read as Constants.NAME; the six section
 * paths above REGISTER_PATH all point at the root "/".
 */
package jp.co.sollelio.util

class Constants {
    companion object {
        const val TOP_PATH = "/"

        const val SEARCH_PATH = "/"

        const val RANKING_PATH = "/"

        const val FAVORITE_PATH = "/"

        const val ACCOUNT_PATH = "/"

        const val CONTACT_PATH = "/"

        const val REGISTER_PATH = "/account/register"

        const val LOGIN_PATH = "/account/login"

        /**
         * %2F decodes to a slash, so return_url is /account.
         */
        const val FORGOT_PATH = "/account/login?return_url=%2Faccount#recover"

        const val PRIVACY_POLICY_PATH = "/policies/privacy-policy"

        const val LEGAL_NOTICE_PATH = "/policies/legal-notice"
    }
}
