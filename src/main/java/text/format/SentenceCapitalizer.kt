/*
 * Trims a sentence and fixes its capitals: all-caps text such as "HI THERE" becomes "Hi there",
 * while other text only has its first lowercase letter capitalized.
 */
package text.format

object SentenceCapitalizer : (String) -> String {

    override fun invoke(sentence: String) : String {
        var s = sentence.trim()

        if (s == s.uppercase()) {
            s = s.lowercase().replaceFirstChar { it.uppercase() }
        }

        else if (s.isNotEmpty()) {
            val c = s[0].let {
                // When uppercasing gives several characters, only the first stays capital, so "ß"
                // gives "Ss"; ŉ keeps its full uppercase form.
                if (it.isLowerCase()) it.uppercase().let { up ->
                    if (up.length > 1) {
                        if (s[0] == 'ŉ')  up else
                            "${up[0]}${up.substring(1).lowercase()}"
                    }
                    else it.titlecase()
                }
                else it.toString()
            }
            s = "$c${s.substring(1)}"
        }

        return s
    }
}
