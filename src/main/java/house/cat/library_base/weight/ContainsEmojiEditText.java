package house.cat.library_base.weight;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * An EditText that drops emoji from whatever is typed or pasted.
 */
public class ContainsEmojiEditText extends EditText {

    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isEmoji(c)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    };

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added after the filters from the layout (e.g. maxLength), which are kept.
        InputFilter[] filters = getFilters();
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = EMOJI_FILTER;
        setFilters(all);
    }

    // Emoji are surrogate pairs, dingbats/misc symbols, or their joiners and variation selectors.
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)
                || c == 0xFE0F || c == 0x200D || c == 0x20E3;
    }
}
