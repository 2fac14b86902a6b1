package com.android.truecaller.request;

import java.util.List;

/**
 * A word count result that also keeps the words it counted.
 */
public class WordCounterData extends DataResponse {
    private List<String> words;
    /**
     * Stores the given list itself, null included.
     */
    public void setWords(List<String> words) {
        this.words = words;
    }
}
