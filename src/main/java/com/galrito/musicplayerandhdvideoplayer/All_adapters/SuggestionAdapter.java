/*
 * Keeps a history of search queries as a Gson-encoded JSON list stored under the key "suggestions"
 * through SaveDataAdapter. AddQuery reads that list, moves the query to the newest end and writes
 * it back, while GetQuerys only reads and decodes it.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.ModelSuggetionPast;
import com.galrito.musicplayerandhdvideoplayer.UI.fragments.SaveDataAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SuggestionAdapter {
    JSONObject obj;
    String sorguQueriy = "ü";
    LinearLayout continer;
    private Context context;


    SaveDataAdapter saveData;

    public SuggestionAdapter(Context context) {
        this.context = context;
        saveData = new SaveDataAdapter(context);
    }

    /**
     * Saves query as the newest entry; an empty stored string starts a new list holding just this
     * query.
     */
    public void AddQuery(String query) {



        Gson gson = new Gson();
        List<ModelSuggetionPast> list = new ArrayList<>();

        String suggestionss = saveData.StaringAl("suggestions");
        if (!suggestionss.isEmpty()) {
            Type type = new TypeToken<List<ModelSuggetionPast>>() {
            }.getType();
            list = gson.fromJson(suggestionss, type);

            // An earlier entry equal to query is removed so that re-adding it moves it to the end
            // instead of repeating it.
            for (int i=0;i<list.size();i++)
            {
                if (list.get(i).getQuery().equals(query))
                {
                    list.remove(i);
                }
            }
            // Limits growth: with 101 stored entries, the oldest at index 0 is dropped and the
            // append below brings the count back to 101.
            if (list.size() > 100) {
                list.remove(0);
            }
            list.add(new ModelSuggetionPast(query));

        }
        else {
            list.add(new ModelSuggetionPast(query));
        }

        saveData.StaringKaydet("suggestions",gson.toJson(list));



    }

    /**
     * Returns the stored queries oldest first, or an empty list when nothing has been saved yet.
     */
    public List<ModelSuggetionPast> GetQuerys()
    {
        Gson gson = new Gson();
        List<ModelSuggetionPast> list = new ArrayList<>();

        String suggestionss = saveData.StaringAl("suggestions");
        if (!suggestionss.isEmpty()) {
            Type type = new TypeToken<List<ModelSuggetionPast>>() {
            }.getType();
            list = gson.fromJson(suggestionss, type);
        }
        return list;
    }


}
