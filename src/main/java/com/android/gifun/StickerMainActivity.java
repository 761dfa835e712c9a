/*
 * Shows a two-column grid of stickers fetched from a remote API, grouped into categories that
 * appear as a selectable strip above the grid. initView loads a small ad and, if the network is
 * up, starts the request through init and getTemplates; otherwise an offline panel with a retry
 * button replaces the grid. On a successful response, getTemplates builds a synthetic "All"
 * category holding a shuffled union of every emoji, puts it at index 0 of categoryList, and
 * installs both adapters. Choosing a category, or typing a category's exact name in search mode,
 * rebuilds the sticker adapter from that category's emojis in reverse order. Search mode swaps the
 * strip to a wrapping flow layout and filters it by the query. State is shared through
 * categoryList, categoryString (whose index j matches categoryList index j + 1), the static
 * CategoryFilterAdapter.selectedIndex and the static mSearchQuery and shortCaptions.
 */
package com.android.gifun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import com.xiaofeng.flowlayoutmanager.Alignment;
import app.ads.SmallAdRefreshManager;
import app.editor.adapters.CategoryFilterAdapter;
import app.editor.adapters.StickerListAdapter;
import app.emoji.data.CaptionApi;
import app.emoji.data.Emoji;
import app.emoji.data.EmojiCategory;
import app.emoji.data.EmojiResponse;
import app.emoji.data.RetrofitClient;
import app.emoji.data.ShortCaption;
import app.main.util.AppBarStateListener;
import com.android.utility.FilePathComparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Registers as the category adapter's selection listener, so taps on the strip arrive in
 * onCategorySelect.
 */
public class StickerMainActivity extends BaseActivity implements CategoryFilterAdapter.OnCategorySelectListener {

    
    public Context mContext;
    /**
     * Category names in response order, filled before "All" is inserted, so it never contains
     * "All" and is offset by one from categoryList.
     */
    public ArrayList<String> categoryString;
    /**
     * The synthetic category put at index 0 of categoryList; its emojis list is the same object as
     * AllList.
     */
    public EmojiCategory allCategoryEmoji;
    public ArrayList<EmojiCategory> categoryList;
    /**
     * Every emoji of every category, shuffled, so the order differs on each successful load.
     */
    public ArrayList<Emoji> AllList;
    @BindView(R.id.RecycleStickers)
    public RecyclerView RecycleStickers;
    @BindView(R.id.mCatCapRecycler)
    public RecyclerView mCatCapRecycler;
    public StickerListAdapter stickerListAdapter;
    public ArrayList<String> sfontList;
    public CategoryFilterAdapter categoryAdapter;
    public File[] files;
    public CaptionApi mApiService;

    @BindView(R.id.mLLOffline)
    public LinearLayout mLLOffline;

    @BindView(R.id.mLLMain)
    public LinearLayout mLLMain;

    @BindView(R.id.mBtnRetry)
    public MaterialButton mBtnRetry;

    @BindView(R.id.mLottieProcess)
    public LottieAnimationView mLottieProcess;
    /**
     * Set when the search menu item opens search; onCategorySelect checks it to restore the
     * horizontal strip once, then clears it.
     */
    public boolean isSearch=false;
    /**
     * Static, so it is shared by every instance of this screen; opening search resets it to empty.
     */
    public static String mSearchQuery = "";


    public EditText searchEditText;
    /**
     * Kept so a later opening of the search bar can remove this watcher before adding a new one;
     * otherwise one watcher would pile up per opening.
     */
    public TextWatcher searchWatcher;

    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;

    @BindView(R.id.mSearchView)
    public SearchView searchView;

    @BindView(R.id.toolbar_search)
    public LinearLayout toolbarSearch;

    @BindView(R.id.tv_cancel_search)
    public TextView tvCancelSearch;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Static and replaced on every successful response; the old list is emptied first, so any
     * other holder of that list sees it empty.
     */
    public static ArrayList<ShortCaption> shortCaptions;

    /**
     * true gives a single scrolling row; false gives a left-aligned wrapping flow whose
     * auto-measure lets the strip grow to fit its rows.
     */
    public void setCategorylayout(boolean horizontal) {
        if(horizontal){
            mCatCapRecycler.setLayoutManager(new LinearLayoutManager(StickerMainActivity.this, LinearLayoutManager.HORIZONTAL, false));

        }else {
            FlowLayoutManager flowLayoutManager=new FlowLayoutManager();
            flowLayoutManager.setAutoMeasureEnabled(true);
            flowLayoutManager.setAlignment(Alignment.LEFT);
            mCatCapRecycler.setLayoutManager(flowLayoutManager);
        }



    }

    @Override
    public void onCategorySelect(EmojiCategory cat, String categoryId, int position) {
        // A rapid repeat reported by AppUtils.isFastClick ignores the selection entirely.
        if (AppUtils.isFastClick())
            return;

        // The category is found by name, not by the position argument, so the index used is always
        // an index into categoryList; with duplicate names each match is applied in turn and the
        // last one wins.
        for (int i = 0; i < categoryList.size(); i++) {

            if (categoryList.get(i).name.equals(cat.name)) {
                // Static highlight index read by the category adapter; notifyDataSetChanged
                // redraws the strip with the new highlight.
                CategoryFilterAdapter.selectedIndex = i;
                categoryAdapter.notifyDataSetChanged();

                ArrayList<Emoji> cList = categoryList.get(i).emojis;
                String name = categoryList.get(i).name;
                int size = categoryList.get(i).emojis.size();

                setStickerAdapter(cList);

                // Any selection also leaves search mode: the app bar returns, the search toolbar
                // hides and the query text is cleared.
                appBarLayout.setVisibility(View.VISIBLE);
                toolbarSearch.setVisibility(View.GONE);
                if(searchEditText!=null)
                    searchEditText.setText("");
                searchView.onActionViewCollapsed();
                showHideSearchBar(false);
                // Only after a search does the strip go back to a horizontal row, scrolled so the
                // chosen category is in view.
                if(isSearch){
                    if(mCatCapRecycler!=null){
                        mCatCapRecycler.setLayoutManager(new LinearLayoutManager(StickerMainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        mCatCapRecycler.scrollToPosition(i);
                        categoryAdapter.notifyDataSetChanged();
                        isSearch=false;
                    }

                }

            }
        }

    }

    /**
     * Builds the API service from the application context and sends one asynchronous request;
     * results arrive on the callbacks below, which replace the lists and adapters.
     */
    private void getTemplates() {

        mApiService = RetrofitClient.getRetrofit(mContext).create(CaptionApi.class);


        String[] includes;
        String normalStr = "[110, 118, 120, 115, 114, 106, 121, 114, 55, 121, 113, 121]";
        // includes[1] is produced by AppUtils.normalizeString from the fixed string above and
        // passed as the second request argument.
        includes = new String[]{"Emoji", AppUtils.normalizeString(normalStr)};


        String skip = "";
        mApiService.getEmojis(includes[0], includes[1], skip).enqueue(new Callback<EmojiResponse>() {
            @Override
            public void onResponse(Call<EmojiResponse> call, Response<EmojiResponse> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so only a parsed
                // body takes this branch.
                if (response != null && response.body() != null) {
                    EmojiResponse mRes = response.body();

                    if (shortCaptions != null)
                        shortCaptions.clear();

                    shortCaptions = mRes.shortCaptions;

                    // categoryList is the response's own list, so inserting "All" below changes
                    // the response object itself.
                    categoryList = mRes.categories;
                    AllList = new ArrayList<>();
                    categoryString = new ArrayList<>();
                    // Example: categories A with 2 emojis and B with 3 give categoryString [A, B],
                    // an AllList of 5 and, after the insert, categoryList [All, A, B].
                    for (int i = 0; i < categoryList.size(); i++) {

                        categoryString.add(categoryList.get(i).name);
                        for (int j = 0; j < categoryList.get(i).emojis.size(); j++)
                            AllList.add(categoryList.get(i).emojis.get(j));
                    }
                    Collections.shuffle(AllList);

                    allCategoryEmoji = new EmojiCategory();
                    allCategoryEmoji.id = "0";
                    allCategoryEmoji.name = "All";
                    allCategoryEmoji.priority="1";
                    allCategoryEmoji.emojis = AllList;

                    int size = AllList.size();

                    // Inserted only after categoryString is built, which is why name index j maps
                    // to categoryList index j + 1.
                    categoryList.add(0,allCategoryEmoji);

                    ArrayList<Emoji> list = categoryList.get(0).emojis;


                    // The grid starts on the "All" category, the first entry of the strip.
                    setCategoryAdapter(categoryList);
                    setStickerAdapter(list);
                    int size1 = categoryList.size();
                    int size2 = categoryList.get(0).emojis.size();

                } else {
                    // An error answer brings no body; it offers the offline panel as a failure does.
                    mLLOffline.setVisibility(View.VISIBLE);
                    RecycleStickers.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EmojiResponse> call, Throwable t) {
                // The offline panel with its retry takes the grid's place, as without a connection.
                mLLOffline.setVisibility(View.VISIBLE);
                RecycleStickers.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Single entry point used by initView and the retry button; each call sends a fresh request.
     */
    private void init() {

        getTemplates();
    }

    private void setCategoryAdapter(ArrayList<EmojiCategory> categoryList) {
        // Every call creates a new adapter in a horizontal row, dropping any filter held by the
        // previous adapter.
        mCatCapRecycler.setVisibility(View.VISIBLE);
        int cSize = categoryList.size();
        setCategorylayout(true);
        // setHasFixedSize tells RecyclerView that content changes do not resize the strip itself.
        mCatCapRecycler.setHasFixedSize(true);
        categoryAdapter = new CategoryFilterAdapter(mContext, StickerMainActivity.this, categoryList);
        mCatCapRecycler.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    private void setStickerAdapter(ArrayList<Emoji> list) {
        // The font list is re-read from disk on every call, so fonts added since the last call are
        // passed to the new adapter.
        getFontFiles();
        mLottieProcess.setVisibility(View.GONE);
        RecycleStickers.setVisibility(View.VISIBLE);
        RecycleStickers.setLayoutManager(new GridLayoutManager(this, 2));
        RecycleStickers.setHasFixedSize(true);

        // A copy is reversed so the list shared with categoryList keeps its order; for example [a,
        // b, c] is shown as c, b, a.
        ArrayList<Emoji> reverseList = new ArrayList<Emoji>(list);
        Collections.reverse(reverseList);
        stickerListAdapter = new StickerListAdapter(StickerMainActivity.this, reverseList, sfontList);
        RecycleStickers.setAdapter(stickerListAdapter);
        stickerListAdapter.notifyDataSetChanged();
    }

    /**
     * Font paths come from the files in AppUtils.getStickerFontDir, sorted with FilePathComparator. If
     * the directory does not exist, the list stays empty.
     */
    public void getFontFiles() {
        // A new list on each call, so paths from an earlier scan never remain.
        sfontList = new ArrayList<>();


        File directory = AppUtils.getStickerFontDir(mContext);

        if (directory.exists()) {
            files = directory.listFiles();
            for (File f : files) {
                sfontList.add(f.getAbsolutePath());
                String name = f.getName();
            }

            Collections.sort(sfontList, new FilePathComparator());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticker_main;
    }

    @Override
    public void initView(Bundle b) {
        SmallAdRefreshManager.loadAd(this, (FrameLayout)findViewById(R.id.fl_adplaceholdersmall));
        mContext = getApplicationContext();

        // Setting the toolbar as the action bar is what lets onCreateOptionsMenu place the search
        // item on it.
        setSupportActionBar(toolbar);
        // The connectivity check happens only here and on retry; a request that fails later
        // reaches the offline panel through onFailure instead.
        if (AppUtils.isNetworkConnected(mContext)) {
            init();
            mLLOffline.setVisibility(View.GONE);
            RecycleStickers.setVisibility(View.VISIBLE);
        } else {
            mLLOffline.setVisibility(View.VISIBLE);
            RecycleStickers.setVisibility(View.GONE);

        }

        // The title is a single space in every state, so no title text is visible; only the
        // toolbar's visibility follows the collapse state.
        collapsingToolbarLayout.setTitle(" ");
        collapsingToolbarLayout.invalidate();
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
                // States are compared by enum name; in the collapsed state the toolbar hides but
                // keeps its space, because it is set to INVISIBLE rather than GONE.
                if (state.name().equals("COLLAPSED")) {
                    collapsingToolbarLayout.setTitle(" ");
                    toolbar.setVisibility(View.INVISIBLE);
                } else if (state.name().equals("EXPANDED") || state.name().equals("IDLE")) {
                    toolbar.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setTitle(" ");
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        CategoryFilterAdapter.selectedIndex = 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_search) {
            if (AppUtils.isFastClick())
                return true;
            try {
                // The flag is set before the bar opens so the next category choice restores the
                // horizontal strip.
                isSearch=true;

                showHideSearchBar(true);
                mSearchQuery = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @OnClick({R.id.mBtnRetry, R.id.tv_cancel_search})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.mBtnRetry:
                if (AppUtils.isFastClick())
                    return;
                if (AppUtils.isNetworkConnected(mContext)) {
                    init();
                    mLLOffline.setVisibility(View.GONE);
                    RecycleStickers.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel_search:
                if (AppUtils.isFastClick())
                    return;

                try {
                    // Cancelling clears the flag and returns the strip to a single horizontal row,
                    // while the current sticker grid is kept.
                    isSearch=false;
                    searchView.onActionViewCollapsed();
                    showHideSearchBar(false);
                    setCategorylayout(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;


        }
    }

    @SuppressLint({"RestrictedApi"})
    public void showHideSearchBar(boolean show) {

        try {
            if (show) {
                toolbar.setVisibility(View.GONE);
                toolbarSearch.setVisibility(View.VISIBLE);
                // The search view is opened, expanded to full width and kept expanded, so it never
                // folds back to an icon.
                searchView.setIconified(false);
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setIconifiedByDefault(false);

                // These inner views are found by the search view's own ids, which is why
                // restricted-API warnings are suppressed on this method.
                ImageView imageView = searchView.findViewById(R.id.search_close_btn);
                imageView.setImageResource(R.drawable.ic_close);

                ImageView searchViewIcon = searchView.findViewById(R.id.search_mag_icon);
                searchViewIcon.setVisibility(View.GONE);

                searchEditText = searchView.findViewById(R.id.search_src_text);
                searchEditText.setTextColor(getResources().getColor(R.color.black));
                searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.black_trans));
                searchEditText.setTextSize(14f);

                // During search the strip wraps as a flow, so filtered categories show as rows of
                // chips.
                setCategorylayout(false);
                // Typing a full category name shows that category's stickers; the watcher of an
                // earlier opening is taken off first.
                searchEditText.removeTextChangedListener(searchWatcher);
                searchEditText.addTextChangedListener(searchWatcher = new TextWatcher() {
                    public void afterTextChanged(Editable editable) {
                    }

                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        if (categoryString == null)
                            return;
                        for (int j = 0; j < categoryString.size(); j++) {
                            // The match is exact but ignores case: typing "cats" when
                            // categoryString is [Dogs, Cats] matches j = 1 and shows the emojis at
                            // categoryList index 2.
                            if (charSequence.toString().equalsIgnoreCase(categoryString.get(j))) {
                                String name = charSequence + "  " + categoryString.get(j);

                                // index 0 of categoryList is the "All" entry
                                ArrayList<Emoji> cList = categoryList.get(j + 1).emojis;
                                setStickerAdapter(cList);

                            }
                        }
                    }
                });

                searchView.setQueryHint(getResources().getString(R.string.search_here));
                // Each text change filters the category strip; returning false leaves the search
                // view's default handling in place.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        mSearchQuery = newText;

                        if (categoryAdapter != null)
                            categoryAdapter.getFilter().filter(mSearchQuery);

                        return false;
                    }
                });
            } else {
                // Clearing the text also runs the watcher with an empty query, which matches no
                // category name unless one is empty.
                if(searchEditText!=null)
                    searchEditText.setText("");
                toolbarSearch.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
