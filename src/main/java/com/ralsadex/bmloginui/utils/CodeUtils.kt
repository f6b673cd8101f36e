package com.ralsadex.bmloginui.utils

object CodeUtils {
    /**
     * Performs basic email format validation and length constraints.
     * @param input the email string to validate
     * @return true if the email is valid, false otherwise
     */
    fun isValidEmail(input: String?): Boolean {
        if (input.isNullOrBlank()) return false
        val trimmed = input.trim()
        // The bounds apply to the trimmed text and are inclusive: 6 to 254 characters.
        if (trimmed.length !in 6..254) return false

        val atIndex = trimmed.indexOf('@')
        // Splits at the first '@'; the regex below rejects any second '@'.
        if (atIndex <= 0 || atIndex == trimmed.lastIndex) return false

        val local = trimmed.substring(0, atIndex)
        val domain = trimmed.substring(atIndex + 1)
        if (local.isEmpty() || domain.isEmpty()) return false
        if (!domain.contains('.')) return false

        val emailPattern =
            Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
        if (!emailPattern.matches(trimmed)) return false

        val domainLabels = domain.split('.')
        val tld = domainLabels.last()
        if (tld.length < 2) return false

        return true
    }
}
