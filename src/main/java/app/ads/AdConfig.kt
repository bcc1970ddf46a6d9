/*
 * Gives the ad switches as a map keyed in the listed order, with each value cast to String. The
 * single instance is created on first access of instance.
 */
package app.ads

/**
 * Ad switches as text numbers, "1" on by default: full_set_state (interstitial on the settings
 * screen), full_text_ahead (interstitial before a text), nat_text_state (the text's MAX slot).
 */
class AdConfig {

    companion object {
        val instance: AdConfig by lazy { AdConfig() }
    }

    // Read through getPref on each use, so a putPref under the same key changes it.
    val settings: Map<String, String>
        get() = listOf("full_set_state", "full_text_ahead", "nat_text_state").associateWith { getPref("1", it) as String }
}
