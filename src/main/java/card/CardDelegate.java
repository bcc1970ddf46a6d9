package card;

/**
 * A card's delegate as CodecHelper.updateCardRadius takes it; androidx.cardview.widget.CardView$a
 * is the one kind.
 */
public interface CardDelegate {
}
