package com.fenvezo.polyunion.util;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Dislike reasons as one flat list: a reason with second-level options is replaced by them.
 */
public class FilterWordUtil {

    public static List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> flat = new ArrayList<>();
        if (words == null) {
            return flat;
        }
        for (FilterWord word : words) {
            if (word == null) {
                continue;
            }
            if (word.hasSecondOptions()) {
                flat.addAll(flattenFilterWords(word.getOptions()));
            } else {
                flat.add(word);
            }
        }
        return flat;
    }
}
