package model

/** A row of the text list: type 1 is an ad slot, any other type a text with its id. */
data class TextListItem(val type: Int = 0, val id: Int = 0, val text: String = "")
