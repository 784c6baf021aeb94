/*
 * Searches organisations by keyword and then shows the contacts of the organisation the user
 * picks. mBasePresenter runs the keyword search and reports to this activity as its view. A second
 * presenter, resultPresenter, is attached to the inner contactView and fetches the contacts. Both
 * result sets take turns on the same resultRv by swapping its adapter. Search history is loaded
 * from the disk cache in initData, written back after every non-empty search and deleted by
 * searchDelete. historyList and resultPresenter are created in initData and used by init and the
 * click handlers.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchModel;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchResultModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.search.OrganizationSearchResultPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.search.TxlOrganizationSearchPresenter;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.ui.adapter.search.SearchHistoryAdapter;
import com.gartatec.soft.sh.union.platform.ui.adapter.search.SearchOrganizationListAdapter;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.weight.CharAvatarView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches organisations by name, keeps past searches in a history list, and shows the contacts
 * of the organisation chosen from the results in the same list.
 */
public class TxlOrganizationSearchActivity extends BaseActivity<TxlOrganizationSearchPresenter> implements IBaseListView<OrganizationSearchModel> {

    /**
     * This is the file name that CacheDiskStaticUtils uses for the history list; it holds a
     * serialized ArrayList of keywords.
     */
    private static final String HISTORY_KEY = "txl_search_history";

    @BindView(R.id.search_et)
    EditText etSearch;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;
    @BindView(R.id.search_title_cl)
    ConstraintLayout titleCl;

    /**
     * historyLl and resultRv are looked up in init with findViewById rather than bound, so they
     * stay null until init has run.
     */
    View historyLl;
    RecyclerView resultRv;
    ArrayList<String> historyList;
    SearchHistoryAdapter historyAdapter;
    /**
     * organizationList and contactList are the backing lists of their adapters. They are cleared
     * and refilled in place and never replaced, so the adapters keep the same list object.
     */
    List<OrganizationSearchModel> organizationList = new ArrayList<>();
    SearchOrganizationListAdapter organizationAdapter;
    List<OrganizationSearchResultModel> contactList = new ArrayList<>();
    BaseQuickAdapter<OrganizationSearchResultModel, BaseViewHolder> contactAdapter;
    OrganizationSearchResultPresenter resultPresenter;

    @Override
    protected BaseModel createModel() {
        return new OrganizationSearchModel();
    }

    @Override
    protected TxlOrganizationSearchPresenter createPresenter() {
        return new TxlOrganizationSearchPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_txl_organization_search;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        Object saved = CacheDiskStaticUtils.getSerializable(HISTORY_KEY);
        // If nothing is stored, the file cannot be read, or the file holds some other type,
        // history starts as an empty list.
        historyList = saved instanceof ArrayList ? (ArrayList<String>) saved : new ArrayList<>();
        resultPresenter = new OrganizationSearchResultPresenter();
        // contactView is set by a field initializer, so it already exists when initData attaches
        // it here.
        resultPresenter.attachView(contactView, new OrganizationSearchResultModel());
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        historyLl = findViewById(R.id.search_history_ll);
        resultRv = findViewById(R.id.search_result_rv);
        historyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRv.setLayoutManager(new LinearLayoutManager(getContext()));

        historyAdapter = new SearchHistoryAdapter(R.layout.search_history_list_item, historyList);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a history entry puts it into the search box and runs a full search, which
            // also moves that entry to the top of the history.
            etSearch.setText(historyList.get(position));
            searchClick();
        });
        historyRv.setAdapter(historyAdapter);

        organizationAdapter = new SearchOrganizationListAdapter(R.layout.search_organization_list_item, organizationList);
        organizationAdapter.setEmptyView(getEmptyView());
        organizationAdapter.setOnItemClickListener((adapter, view, position) ->
                resultPresenter.searchOrganizationContactByOrgId(organizationList.get(position).getId()));

        contactAdapter = new BaseQuickAdapter<OrganizationSearchResultModel, BaseViewHolder>(R.layout.contact_list_item, contactList) {
            @Override
            protected void convert(BaseViewHolder helper, OrganizationSearchResultModel item) {
                ((CharAvatarView) helper.getView(R.id.contact_img)).setText(item.getUserName());
                // The avatar and the name row both use the user name.
                helper.setText(R.id.contact_name, item.getUserName());
                // Registering these two child views sends their taps to the child-click listener
                // below, not to an item-click listener.
                helper.addOnClickListener(R.id.contact_msg_img, R.id.contact_phone_img);
            }
        };
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String phone = contactList.get(position).getPhone();
            // Rows without a phone number ignore both buttons.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            if (view.getId() == R.id.contact_phone_img) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. Any other registered child, which here is the message icon,
                // opens an SMS draft to the same number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } else {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
            }
        });
    }

    @OnClick(R.id.search_tv)
    void searchClick() {
        // The trimmed keyword is sent before the empty check, so an empty or blank query still
        // reaches the presenter.
        String keyWord = etSearch.getText().toString().trim();
        // An empty keyword is refused by the presenter with a toast, and is not kept in history.
        mBasePresenter.searchOrganizationList(keyWord);
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        CommonUtil.hideSoftInput(getContext(), etSearch);
        organizationAdapter.setKeyWord(keyWord);
        // The newest search goes to the top, and a repeated one moves up instead of appearing twice.
        historyList.remove(keyWord);
        // Example: with history [b, a], searching "a" removes the old "a", giving [b], and then
        // inserts it first, giving [a, b]. The whole list is rewritten to disk after every search.
        historyList.add(0, keyWord);
        historyAdapter.notifyDataSetChanged();
        CacheDiskStaticUtils.put(HISTORY_KEY, historyList);
    }

    @OnClick(R.id.search_delete_tv)
    void searchDelete() {
        // The list is cleared in place because historyAdapter holds this same object. Deleting the
        // cache file means the next initData starts with empty history.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        CacheDiskStaticUtils.remove(HISTORY_KEY);
    }

    /**
     * Re-declared here because the generated binding in this package calls it, and the base
     * method is protected in another package.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void backClick() {
        super.backClick();
    }

    @Override
    public void successCallBack(List<OrganizationSearchModel> results) {
        organizationList.clear();
        // A null result is treated as an empty one, so the adapter's empty view shows.
        if (results != null) {
            organizationList.addAll(results);
        }
        historyLl.setVisibility(View.GONE);
        resultRv.setVisibility(View.VISIBLE);
        // The adapter is set again because resultRv may still be showing contacts from an earlier
        // pick.
        resultRv.setAdapter(organizationAdapter);
        organizationAdapter.setNewData(organizationList);
    }

    @Override
    public void errorCallBack(String error) {
        // The presenter has already shown the toast.
    }

    @Override
    public void noMoreData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resultPresenter is created in initData, not through createPresenter, so this class ends
        // it itself.
        resultPresenter.destroy();
    }

    /**
     * View of resultPresenter: the contacts of the chosen organisation replace the organisation
     * list; the rest is the screen's own loading, toast and lifecycle.
     */
    private final IBaseListView<OrganizationSearchResultModel> contactView = new IBaseListView<OrganizationSearchResultModel>() {
        @Override
        public void successCallBack(List<OrganizationSearchResultModel> results) {
            // Contacts replace the organisation list in the same RecyclerView. A new keyword
            // search switches the adapter back.
            contactList.clear();
            if (results != null) {
                contactList.addAll(results);
            }
            resultRv.setAdapter(contactAdapter);
            contactAdapter.setNewData(contactList);
        }

        @Override
        public void errorCallBack(String error) {
        }

        @Override
        public void noMoreData() {
        }

        @Override
        public void showLoading() {
            // The methods from here on forward to the activity's own implementations. Both
            // presenters therefore share one loading indicator, one toast and one lifecycle
            // subject.
            TxlOrganizationSearchActivity.this.showLoading();
        }

        @Override
        public void showCustomLoading() {
            TxlOrganizationSearchActivity.this.showCustomLoading();
        }

        @Override
        public void hideCustomLoading() {
            TxlOrganizationSearchActivity.this.hideCustomLoading();
        }

        @Override
        public void setLoadingText(String loadingText) {
            TxlOrganizationSearchActivity.this.setLoadingText(loadingText);
        }

        @Override
        public void hideLoading() {
            TxlOrganizationSearchActivity.this.hideLoading();
        }

        @Override
        public void showError() {
            TxlOrganizationSearchActivity.this.showError();
        }

        @Override
        public void hideEmptyOrError() {
            TxlOrganizationSearchActivity.this.hideEmptyOrError();
        }

        @Override
        public void showEmpty() {
            TxlOrganizationSearchActivity.this.showEmpty();
        }

        @Override
        public void showError(List results) {
            TxlOrganizationSearchActivity.this.showError(results);
        }

        @Override
        public Context getContext() {
            return TxlOrganizationSearchActivity.this.getContext();
        }

        @Override
        public void showToast(String toast) {
            TxlOrganizationSearchActivity.this.showToast(toast);
        }

        @Override
        public PublishSubject<LifeCycleEvent> getLifeSubject() {
            return TxlOrganizationSearchActivity.this.getLifeSubject();
        }

        @Override
        public void setDialogCancelable(boolean cancelable) {
            TxlOrganizationSearchActivity.this.setDialogCancelable(cancelable);
        }
    };
}
