/*
 * Shows one group's contacts as an alphabetical list with sticky letter headers, a letter side bar
 * for jumping, pull-to-refresh and dial and SMS buttons on each row. The group id comes from the
 * arguments set by newInstance. initData reads that id and prepares the letter table and an empty
 * list. init then wires the list, its decorations and listeners, and asks the presenter for the
 * group's contacts. The presenter answers through successCallBack or errorCallBack. On success,
 * loadContactData gives each contact a first letter and title id, sorts the list and hands it to
 * the adapter.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.txl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.txl.ContactModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.txl.ContactPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.txl.CommonContactAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.LogUtils;
import com.gartatec.soft.sh.union.platform.weight.slideBar.WaveSideBarView;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.DividerDecoration;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonContactFragment extends BaseLazyFragment<ContactPresenter> implements IBaseListView<ContactModel> {
    @BindView(R.id.contact_rv)
    RecyclerView rv;
    @BindView(R.id.contact_side_bar)
    WaveSideBarView sideBarView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    CommonContactAdapter commonContactAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * The list on show; it is replaced by the presenter's list on each successful load and passed
     * to showError on failure.
     */
    List<ContactModel> allData;
    /**
     * Side bar letters read from resources; a contact's title id is derived from the index of its
     * letter here.
     */
    String[] sideBarLetters;
    /**
     * Group whose contacts are requested on first load, on refresh and on retry.
     */
    String groupId = "";

    /**
     * Stores the group id under the key "id", which initData reads back; a fragment built without
     * this bundle has no arguments to read.
     */
    public static CommonContactFragment newInstance(String id) {
        CommonContactFragment fragment = new CommonContactFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseModel createModel() {
        return new ContactModel();
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_common_contact;
    }

    @Override
    protected void initData() {
        // Falls back to "0" when the bundle has no "id" key.
        groupId = getArguments().getString("id", "0");
        sideBarLetters = getResources().getStringArray(R.array.waveSideBarLetters);
        // Created here because init adds it to the adapter before any data arrives.
        allData = new ArrayList<>();
        showCustomLoading();
    }

    @Override
    protected void init() {

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        commonContactAdapter = new CommonContactAdapter();
        commonContactAdapter.setContactItemClickListener(new CommonContactAdapter.ContactItemClickListener() {
            @Override
            public void callClick(String tel) {
                if (!TextUtils.isEmpty(tel)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    startActivity(intent);

                }
            }

            @Override
            public void msgClick(String tel) {
                if (!TextUtils.isEmpty(tel)) {
                    // startActivity throws when no app handles the smsto URI; the failure is
                    // logged and the tap does nothing.
                    try {
                        Uri uri = Uri.parse("smsto:" + tel);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.INSTANCE.d("调用发短信异常");
                    }


                }
            }
        });
        // allData is still empty at this point, so the list starts blank until successCallBack
        // fills it.
        commonContactAdapter.addAll(allData);
        rv.setAdapter(commonContactAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(commonContactAdapter);
        rv.addItemDecoration(headersDecor);
        rv.addItemDecoration(new DividerDecoration(getContext()));
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(rv, headersDecor);

        rv.addOnItemTouchListener(touchListener);
        // A full data change, such as clearAddAll after a load, tells the header decoration to
        // drop its current headers so they are rebuilt for the new rows.
        commonContactAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        sideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // -1 means no contact is listed under the touched letter, and the list stays where
                // it is.
                int position = commonContactAdapter.getLetterPosition(letter);
                if (position != -1) {
                    rv.scrollToPosition(position);
                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                    // An offset of 0 puts the first contact for that letter at the top edge, not
                    // just somewhere on screen.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // A pull reloads the same group; successCallBack or errorCallBack then ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBasePresenter.getContactList(groupId);
            }
        });
        mBasePresenter.getContactList(groupId);

        // Tapping the empty or error view shows the loading view again and repeats the request.
        loadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getContactList(groupId);
            }
        });
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getContactList(groupId);
            }
        });
    }

    /**
     * Sets the letter fields on each model, sorts the list and replaces the adapter's contents; a
     * null list leaves the current rows untouched.
     */
    private void loadContactData(List<ContactModel> list) {
        if (list == null) {
            return;
        }
        // With no scheduler, this chain runs on the calling thread and finishes before subscribe
        // returns, so every model has its letter set before the sort below reads it.
        Observable
                .fromIterable(list)
                .flatMap(new Function<ContactModel, ObservableSource<ContactModel>>() {
                    @Override
                    public ObservableSource<ContactModel> apply(ContactModel model) throws Exception {
                        String word = model.getUserName();
                        // An empty user name has no first character and is listed under "#".
                        char firstChar = TextUtils.isEmpty(word) ? '#' : word.toCharArray()[0];

                        //转成拼音
                        String firstPinYin = Pinyin.toPinyin(firstChar);
                        model.setNameFirstPinYin(firstPinYin);
                        //转成a-z26个字母中的一个

                        String firstLetter = firstPinYin.substring(0, 1).toUpperCase();
                        if (firstLetter.matches("[A-Z]")) {
                            model.setNameFirstLetter(firstLetter);
                        } else {
                            model.setNameFirstLetter("#");
                        }
                        return Observable.just(model);
                    }
                }).subscribe(new Consumer<ContactModel>() {
            @Override
            public void accept(ContactModel model) throws Exception {
                // A letter not found in sideBarLetters leaves the model's title id as it was.
                for (int i = 0; i < sideBarLetters.length; i++) {
                    if (sideBarLetters[i].equals(model.getNameFirstLetter())) {
                        // Title id is 505 plus the letter's index, so the letter at index 2 gets
                        // 507 and all contacts sharing a letter share an id.
                        model.setTitleId(100 + 405 + i);
                        break;
                    }
                }
            }
        });


        // The presenter's list becomes allData and is sorted in place.
        allData = list;
        Collections.sort(allData, new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel o1, ContactModel o2) {
                // Orders A-Z letters among themselves and puts them before everything else, while
                // any two non-letters compare equal: "B" against "#" returns -1 so B comes first,
                // and "#" against "#" returns 0. Collections.sort is stable, so contacts with the
                // same letter keep the presenter's order.
                char char1 = o1.getNameFirstLetter().toUpperCase().charAt(0);
                char char2 = o2.getNameFirstLetter().toUpperCase().charAt(0);
                if (char1 >= 'A' && char1 <= 'Z') {
                    if (char2 >= 'A' && char2 <= 'Z') {
                        //都在A-Z内，正常比较。
                        return o1.getNameFirstLetter().compareToIgnoreCase(o2.getNameFirstLetter());
                    }
                    //A-Z在#前面。
                    return -1;
                } else {
                    if (!(char2 >= 'A' && char2 <= 'Z')) {
                        return 0;
                    }
                    return 1;
                }
            }
        });
        commonContactAdapter.clearAddAll(allData);
    }

    @Override
    public void successCallBack(List<ContactModel> list) {
        // Only a pull-to-refresh leaves the layout in Refreshing; first loads and retries skip
        // this.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        // An empty result shows the empty view, whose click retries the request.
        if (list.size() > 0) {
            hideCustomLoading();
            loadContactData(list);
        } else {
            showEmpty();
        }

    }

    @Override
    public void errorCallBack(String msg) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        // Passes the list currently held to showError: either the last loaded list or the empty
        // one made in initData.
        showError(allData);
    }

    @Override
    public void noMoreData() {

    }
}
