package atpl.cc.collegeone.restClasses;

/**
 * Data model for a card item, holding its title and text resource ids.
 */
public class CardItem {

    private int mTitleResource;
    private int mTextResource;

    /**
     * Both arguments are resource ids, not text, in the order title then text.
     */
    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }

}
