/*
 * Shows a category browsing screen with two switchable panes, each holding a tab strip with one
 * tab per category. onCreate reads the starting category id, then getData posts a JSON request
 * and, once the response carries a "data" object, setViewData builds two parallel fragment lists
 * (a TabFragment and a VipTabFragment per category) and initView adds the first pane to the frame.
 * The tv1/tv2 clicks hide both panes and then show or lazily add the chosen one, each in its own
 * transaction. A sort choice rebuilds both lists with the new sort value and pushes them into the
 * pane adapters, while showTitle and hiddenTitle fade the tab strip and sort bar.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Bean.ReadTeamTab;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.TabFragment;
import com.cydanex.cydanex.Fragment.VideoTypeDaKaFragment;
import com.cydanex.cydanex.Fragment.VideoTypeVipFragment;
import com.cydanex.cydanex.Fragment.VipTabFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.HomeTopDataPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTypeActivity extends BaseActivity{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.sort_r1)
    RelativeLayout sort_r1;
    @BindView(R.id.sort_r2)
    RelativeLayout sort_r2;
    @BindView(R.id.rela_sort)
    RelativeLayout rela_sort;
    @BindView(R.id.line_sort)
    LinearLayout line_sort;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.viewPager_frame)
    FrameLayout viewPager_frame;

    /**
     * Kept so the asynchronous response callback can check whether this activity is finishing
     * before touching views.
     */
    private Activity activity;
    /**
     * Sort key handed to every tab fragment: 2 pairs with the sort_r1 option and 0 with sort_r2;
     * show() highlights neither option for any other value.
     */
    private int sort = 2;
    /**
     * Category chosen by the launching intent; setViewData compares it with each category id to
     * pick the first selected tab.
     */
    private String cat_id = "";
    /**
     * Index into list_cate of the category matching cat_id; it stays 0 when nothing matches, and
     * with duplicate ids the last match wins.
     */
    private int position = 0;

    //定义两个fragment
    private VideoTypeDaKaFragment daKaFragment;
    private VideoTypeVipFragment vipFragment;

    //用来管理fragment
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * fragments and vipfragments are parallel to list_cate: index i of each belongs to category i.
     */
    private List<TabFragment> fragments = new ArrayList<>();
    public List<VipTabFragment> vipfragments = new ArrayList<>();

    public List<HomeTopData.Category> list_cate = new ArrayList<>();

    /**
     * Used as the analytics page name in onResume and onPause.
     */
    private String TAG = "ReadingTeamActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_type);
        ButterKnife.bind(this);
        activity = this;
        // Read before getData runs, because setViewData needs it to compute position; the cast
        // requires the extra to be a String.
        cat_id = (String) this.getIntent().getExtras().get("cat_id");
        LogUtil.e("cat_id=",cat_id);
        getData();


    }

    //获取数据
    private void getData() {
        // The request body carries only the session and a fixed category type of "1", serialized
        // to JSON with Gson.
        final HomeTopDataPost homeTopDataPost = new HomeTopDataPost();
        homeTopDataPost.setSession(Constants.session);
        homeTopDataPost.setGoods_cattype("1");

        Gson gson = new Gson();
        String postJson = gson.toJson(homeTopDataPost);
        LogUtil.e("VideoTypetab-postJson", postJson);

        OkHttpUtils.postString()
                .url("https://api.example/mobile/?url=/home/assortment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("VideoTypetab-response_json", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.optJSONObject("data");
                            // A response without a "data" object is dropped, so no tabs or panes
                            // are ever built.
                            if (data == null) {
                            } else {
                                // The whole response is parsed a second time, this time into the
                                // typed bean.
                                ReadTeamTab tab = new Gson().fromJson(response, ReadTeamTab.class);

                                if (!activity.isFinishing()) {
                                    setViewData(tab);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, which leaves the screen without tabs.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, with the same empty-screen result.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }});
    }

    //设置数据
    private void setViewData(ReadTeamTab readTeamTab) {
        // On success the category list is replaced, and one fragment per category is added to each
        // pane list.
        if (readTeamTab != null && readTeamTab.getData() != null) {
            list_cate.clear();
            list_cate.addAll(readTeamTab.getData().getCategory());

            // Example: categories [a, b, c] with cat_id "b" give position 1 and three fragments in
            // each list.
            for (int i = 0; i < list_cate.size(); i++) {
                if (list_cate.get(i).getCat_id().equals(cat_id)) {
                    position = i;
                }
                TabFragment fragment = TabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
                fragments.add(fragment);
                VipTabFragment fragment1 = VipTabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
                vipfragments.add(fragment1);
            }

            initView();
        }
    }

    private void initView() {
        // Four or fewer tabs share the width in fixed mode; five or more switch to a scrolling
        // strip.
        if (fragments.size() <= 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Marks the first pane button as selected, to match the pane added below.
        rela_sort.setVisibility(View.VISIBLE);
        tv1.setBackgroundResource(R.drawable.tv_leftradius_has);
        tv1.setTextColor(Color.parseColor("#ffffff"));

        //调用v4包中的getSupportFragmentManager()
        fragmentManager = getSupportFragmentManager();

        //调用fragmentManager来开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        // Panes restored after a recreation lost their tabs; they go before the new ones are added.
        for (String tag : new String[]{"daka", "vip"}) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                fragmentTransaction.remove(restored);
            }
        }
        // In a fresh instance both pane fields are still null, so this hides nothing and the else
        // branch creates the first pane.
        hideFragment(fragmentTransaction);
        if (daKaFragment != null) {
            fragmentTransaction.show(daKaFragment);
        } else {
            // The pane receives the shared tab layout, the fragment list, the starting index and
            // the categories through its constructor; the bundle stays empty.
            daKaFragment = new VideoTypeDaKaFragment(tabLayout, fragments, position,list_cate);
            Bundle bundle = new Bundle();
            //定义bundle来传递数据进fragment
            daKaFragment.setArguments(bundle);
            //添加到管理器中
            fragmentTransaction.add(R.id.viewPager_frame, daKaFragment, "daka");
        }
        //提交事务
        fragmentTransaction.commit();
    }

    /**
     * One handler serves all seven bound views and dispatches on the view id.
     */
    @OnClick({R.id.img_back, R.id.sort_r1, R.id.sort_r2, R.id.tv_sort, R.id.line_sort,R.id.tv1,R.id.tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.sort_r1:
                // Choosing a sort closes the dropdown, stores the key and rebuilds every tab
                // fragment so each one reloads with that key.
                tv_sort.setText("按推荐排名");
                line_sort.setVisibility(View.GONE);
                sort = 2;
                refresh();

                break;
            case R.id.sort_r2:
                tv_sort.setText("按阅读量排序");
                line_sort.setVisibility(View.GONE);
                sort = 0;
                refresh();
                break;
            case R.id.tv_sort:
                // Toggles the sort dropdown; show() first highlights the current option so the
                // list opens with the right row marked.
                if (line_sort.getVisibility() == View.VISIBLE) {
                    line_sort.setVisibility(View.GONE);
                } else {
                    show();
                    line_sort.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the dropdown area itself closes it without changing the sort.
            case R.id.line_sort:
                line_sort.setVisibility(View.GONE);
                break;
            case R.id.tv1:
                // Both buttons are reset to the unselected style first, then only tv1 is
                // highlighted.
                inittv();
                tv1.setBackgroundResource(R.drawable.tv_leftradius_has);
                tv1.setTextColor(Color.parseColor("#ffffff"));

                //调用fragmentManager来开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                if (daKaFragment != null) {
                    fragmentTransaction.show(daKaFragment);
                } else {
                    // Created here only when initView has not added this pane yet; this add
                    // carries no tag.
                    daKaFragment = new VideoTypeDaKaFragment(tabLayout, fragments, position,list_cate);
                    //添加到管理器中
                    fragmentTransaction.add(R.id.viewPager_frame, daKaFragment);
                }
                //提交事务
                fragmentTransaction.commit();
                break;
            case R.id.tv2:
                inittv();
                tv2.setBackgroundResource(R.drawable.tv_rightradius_has);
                tv2.setTextColor(Color.parseColor("#ffffff"));

                //调用fragmentManager来开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                // The second pane is created on the first tv2 click, opening on the same category
                // index as the first pane.
                if (vipFragment != null) {
                    fragmentTransaction.show(vipFragment);
                } else {
                    vipFragment = new VideoTypeVipFragment(tabLayout, vipfragments, position,list_cate);
                    Bundle bundle = new Bundle();
                    //定义bundle来传递数据进fragment
                    vipFragment.setArguments(bundle);
                    //添加到管理器中
                    fragmentTransaction.add(R.id.viewPager_frame, vipFragment, "vip");
                }
                //提交事务
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Resets both sort options to gray and hides both marks.
     */
    private void hide() {
        tv_name1.setTextColor(Color.parseColor("#909090"));
        tv_name2.setTextColor(Color.parseColor("#909090"));
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
    }

    /**
     * Highlights the option matching sort: 2 marks the first option and 0 the second.
     */
    private void show() {
        if (sort == 2) {
            tv_name1.setTextColor(Color.parseColor("#BB914B"));
            tv_name2.setTextColor(Color.parseColor("#909090"));
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
        } else if (sort == 0) {
            tv_name1.setTextColor(Color.parseColor("#909090"));
            tv_name2.setTextColor(Color.parseColor("#BB914B"));
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts both pane buttons back into their unselected style before one of them is highlighted.
     */
    private void inittv() {
        tv1.setBackgroundResource(R.drawable.tv_leftradius);
        tv1.setTextColor(Color.parseColor("#BB914B"));
        tv2.setBackgroundResource(R.drawable.tv_rightradius);
        tv2.setTextColor(Color.parseColor("#BB914B"));
    }

    // 隐藏所有的fragment
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (daKaFragment != null) {
            fragmentTransaction.hide(daKaFragment);
        }
        if (vipFragment != null) {
            fragmentTransaction.hide(vipFragment);
        }
    }


    /**
     * Returns early when the views are not bound; both views share one 100 ms fade-in, and they
     * are made visible when it ends.
     */
    public void showTitle() {
        if (tabLayout == null || rela_sort == null) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new AccelerateInterpolator(2.0f));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabLayout.setVisibility(View.VISIBLE);
                rela_sort.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tabLayout.startAnimation(alphaAnimation);
        rela_sort.startAnimation(alphaAnimation);
    }

    /**
     * A plain AlphaAnimation does not keep its final alpha, so the views are set to GONE at the
     * end; otherwise they would jump back to fully visible.
     */
    public void hiddenTitle() {

        if (tabLayout == null || rela_sort == null) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new AccelerateInterpolator(2.0f));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabLayout.setVisibility(View.GONE);
                rela_sort.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tabLayout.startAnimation(alphaAnimation);
        rela_sort.startAnimation(alphaAnimation);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here is paired with the page end in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Builds new lists rather than clearing the old ones and hands them to the pane adapters; this
     * needs initView to have created daKaFragment, and the second pane is updated only once it
     * exists.
     */
    private void refresh() {
        fragments = new ArrayList<>();
        vipfragments = new ArrayList<>();

        for (int i = 0; i < list_cate.size(); i++) {
            TabFragment fragment = TabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
            fragments.add(fragment);
            VipTabFragment fragment1 = VipTabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
            vipfragments.add(fragment1);
        }
        daKaFragment.tabAdapter.update(fragments);
        if (vipFragment != null) {
            vipFragment.viptabAdapter.update(vipfragments);
        }
    }
}
