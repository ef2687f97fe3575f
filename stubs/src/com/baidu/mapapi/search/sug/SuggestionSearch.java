// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearch: Baidu's place
// server answers with the listed places (PlaceList) whose name holds the keyword, within the city
// when one is given. The answer comes on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.load()) {
            if (!place.name.contains(option.keyword)) {
                continue;
            }
            // "上海" and "上海市" name the same city.
            if (option.city != null && !place.city.startsWith(option.city) && !option.city.startsWith(place.city)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.location;
            found.add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is delivered after destroy.
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
