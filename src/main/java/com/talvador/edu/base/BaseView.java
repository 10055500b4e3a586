package com.talvador.edu.base;

/**
 * View side of the MVP pair. Every screen's contract view extends it; the presenter reaches the
 * screen only through it.
 */
public interface BaseView {

    /**
     * A request failed or came back empty. type 1 is a failed request (network or server error,
     * the error view), type 2 is a reply with nothing to show (a code other than "0" or an
     * unreadable reply, the empty view). A screen may give other types its own meaning.
     */
    void showError(int type);
}
