/*
 * Pairs one Baidu suggestion result with a distance string. The no-argument constructor leaves
 * both fields null.
 */
package cn.ralnefen.parking.module.home.bean;

import com.baidu.mapapi.search.sug.SuggestionResult;

public class SiteSearchResult {
    public SuggestionResult.SuggestionInfo suggestionInfo;//关键字搜索结果
    public String distance;

    public SiteSearchResult() {

    }

    public SiteSearchResult(SuggestionResult.SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }
}
