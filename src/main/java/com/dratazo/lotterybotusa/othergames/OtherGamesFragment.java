package com.dratazo.lotterybotusa.othergames;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dratazo.lotterybotusa.R;

import java.util.ArrayList;

/**
 * Lists the related apps; tapping a row opens that app's store page.
 */
public class OtherGamesFragment extends ListFragment implements AdapterView.OnItemClickListener {
    private TypedArray images;
    private String[] titles;
    ArrayList<GameItem> items;
    private String[] descriptions;
    private GameListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_othergames, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titles = getResources().getStringArray(
                R.array.LotteryBotTitles);
        descriptions = getResources().getStringArray(
                R.array.LotteryBotDescriptions);
        // The typed array must be recycled, which onDestroy does; the image ids are copied into the
        // items first, so the array is not needed after this method.
        images = getResources().obtainTypedArray(
                R.array.LotteryBotImages);

        items = new ArrayList<GameItem>();

        //CREATE THE ITEMS THAT ARE SHOWN ON THE LIST
        for (int i = 0; i < titles.length; i++) {
            // Titles set the count, so descriptions and images need at least as many entries.
            // getResourceId returns -1 for an entry that holds no resource id.
            items.add(new GameItem(titles[i], descriptions[i], images.getResourceId(i, -1)));
        }

        //set the newly create item array to the adapter so it can be linked to the ListView
        adapter = new GameListAdapter(this, getActivity());
        // The adapter reads items through this fragment, so items is filled before the adapter is
        // attached.
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this); //make the list handle onClicks
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (images != null)
            images.recycle();
        // Drops the adapter's context and the fragment's reference to the adapter.
        if (adapter != null) {
            adapter.releaseContext();
            adapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        openStore(position);
    }

    /**
     * Positions map to packages by list order, so the order of LotteryBotTitles must match these
     * cases.
     */
    private void openStore(int position) {
        String packageName = "";

        switch (position) {
            case 0:
                packageName = "com.example.lotterybot";
                break;
            case 1:
                packageName = "com.example.lotterybotcustom";
                break;
        }
        //OPENS UP THE APPROPRIATE WEBPAGES TO OPEN THE URLS
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // The market: scheme only resolves when a store app is installed. Otherwise the same
        // intent is sent again with the web URL.
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            getActivity().startActivity(intent);
        }
    }

}
