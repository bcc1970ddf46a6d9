package model

/** One text as the text screen shows it; favorite 1 means favorited. */
class TextBean(val id: Int, val text: String, @JvmField var favorite: Int)
