package com.cydanex.cydanex.Fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import java.util.List;

public class MediaFragment_TX_NEW extends Fragment implements CacheListener{

    /**
     * Seconds; mAllTime is milliseconds.
     */
    private int mCurrenTime;
    private int mAllTime;

    /**
     * Seconds and milliseconds for mTxplayer_1, as above.
     */
    private int mCurrenTime_1;
    private int mAllTime_1;

    private final List<CapitalBean> list_capital;
    private final List<TalkBean> list_talk;
    private final List<DakaBooksBean> list_books;

    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;

    /**
     * 1 selects mTxplayer_1, periodInfoList_bandu and booksPosition; any other value selects
     * mTxplayer, periodInfoList and capitalPosition.
     */
    private int isYiqiduOrBandu;// [1  半度  0   一起读]

    private int booksPosition;
    private int capitalPosition ;

    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;

    private TXVodPlayer mTxplayer,mTxplayer_1;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;

    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;


    private void reviewCapitalColor(int isYiqiduOrBandu) {
        if (list_books != null && list_books.size()>0) {
            for (int i = 0; i < list_books.size(); i++) {
                list_books.get(i).setIsClick(0);
            }
            // booksPosition must be a valid index here; only one entry is left marked as clicked.
            list_books.get(booksPosition).setIsClick(1);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }

        if(list_capital != null && list_capital.size()>0){
            for (int i = 0; i < list_capital.size(); i++) {
                list_capital.get(i).setIsClick(0);
            }
            // capitalPosition must be a valid index; both lists are re-marked whatever the mode,
            // which is only passed on to reviewCapital.
            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }

        reviewCapital(isYiqiduOrBandu);
    }

    /**
     * @param isYiqiduOrBandu - 1 半读 0 -一起读
     */
    private void reviewCapitalNums(int chapter_id,int click_count, int isYiqiduOrBandu) {
        LogUtil.e("capitalNums","" + click_count);
        if(isYiqiduOrBandu == 1){
            list_books.get(booksPosition).setClick_count("" + click_count);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }else{
            list_capital.get(capitalPosition).setClick_count(""+ click_count);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the comment at the given position as voted and increments its vote count.
     */
    private void reviewTalkClick(int position) {
        // Re_id 1 marks this comment as voted.
        list_talk.get(position).setRe_id(1);
        // vote_count is kept as a String and must parse as an integer, otherwise parseInt throws.
        list_talk.get(position).setVote_count("" + (Integer.parseInt(list_talk.get(position).getVote_count()) + 1));
        LogUtil.e("position",list_talk.get(position).getComment_id() + "," + list_talk.get(position).getRe_id());

        if(list_talk.size() == 0){
            img_no_linear.setVisibility(View.VISIBLE);
        }else{
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void saveListenTime(){
        try {
            if(isYiqiduOrBandu == 1){   //半读
                if(periodInfoList_bandu != null && periodInfoList_bandu.size() > booksPosition){
                    // Ten seconds or less counts as not listened, so it is stored as "0". The
                    // stored value is in seconds.
                    if (mCurrenTime_1 > 10) {
                        periodInfoList_bandu.get(booksPosition).setListen_time("" + mCurrenTime_1);
                    }else{
                        periodInfoList_bandu.get(booksPosition).setListen_time("0");
                    }
                }
            } else {    //一起读
                LogUtil.e("===>>>", "" + mCurrenTime);
                if (periodInfoList != null && periodInfoList.size() > capitalPosition) {
                    if (mCurrenTime > 10) {
                        periodInfoList.get(capitalPosition).setListen_time("" + mCurrenTime);
                    }else{
                        periodInfoList.get(capitalPosition).setListen_time("0");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 80毫秒后执行
     */
    private void seekToListenTime(){
        // setSeek runs on a background thread after an 80 ms pause rather than immediately.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    sleep(80);
                    setSeek();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private int setOverlayProgress() {
        if(mTxplayer == null){
            return 0;
        }
        int currentTime = mCurrenTime * 1000;
        // getDuration is in seconds and is scaled to milliseconds for the seek bar. For example,
        // 125.6 s gives 125600. mCurrenTime is whole seconds and is scaled the same way.
        int duration = (int) (mTxplayer.getDuration() * 1000);

        sbVideo.setMax(duration);
        sbVideo.setProgress(currentTime);

        if (currentTime >= 0) {
            textView_startTime_read.setText(millisToString(currentTime, false));
        }
        if (duration >= 0) {
            textView_AllTime_read.setText(millisToString(duration, false));
            // mAllTime is kept only for a positive duration, so a player that has not loaded yet
            // (duration 0) does not overwrite the last known length used by setSeek.
            if (duration > 0) {
                mAllTime = duration;
            }
        }
        return currentTime;
    }

    private void setSeek(){
        try {
            if(periodInfoList_bandu != null && periodInfoList_bandu.size() > booksPosition){
                String listenTime =  periodInfoList_bandu.get(booksPosition).getListen_time();
                String percent_pime = periodInfoList_bandu.get(booksPosition).getPercent_pime();
                // listenTime is in seconds and mAllTime_1 in milliseconds, so this resumes only if
                // more than 10 s would remain. For example, a 300000 ms track with listenTime
                // "295" leaves 5000 ms and restarts from 0. parseInt runs before the isEmpty
                // check, so an empty or non-numeric value jumps to the catch below and the 一起读
                // block is never reached.
                if(mAllTime_1 - (Integer.parseInt(listenTime) *1000) > 10*1000 ){
                    if(!TextUtils.isEmpty(listenTime) && Integer.parseInt(listenTime) > 0){
                        // A chapter already marked as fully heard restarts from the beginning
                        // instead of resuming.
                        if(!TextUtils.isEmpty(percent_pime) && percent_pime.equals("100%")){
                            mTxplayer_1.seek(0);
                            return;
                        }
                        mTxplayer_1.seek(Integer.parseInt(listenTime));
                    }
                }else{
                    mTxplayer_1.seek(0);
                }
            }

            if(periodInfoList != null && periodInfoList.size() > capitalPosition) {
                String listenTime = periodInfoList.get(capitalPosition).getListen_time();
                // Same 10 s rule for the 一起读 player. If mAllTime is still 0 because no duration
                // has been seen, the difference is never above 10000, so it seeks to 0.
                if(mAllTime - (Integer.parseInt(listenTime) *1000) > 10*1000 ){
                    if(!TextUtils.isEmpty(listenTime) && Integer.parseInt(listenTime) >= 0){
                        mTxplayer.seek(Integer.parseInt(listenTime));
                    }
                }else{
                    mTxplayer.seek(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

                    /**
                     * Resets all three tabs to the unselected look; the caller then highlights
                     * one.
                     */
                    private void setSelectState() {
                        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
                        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));
                        tv_isselect3.setTextColor(getResources().getColor(R.color.tv_noselect));
                        img_isselect1.setVisibility(View.GONE);
                        img_isselect2.setVisibility(View.GONE);
                        img_isselect3.setVisibility(View.GONE);
                    }

                private int setShuTongOverlayProgress() {
                    if(mTxplayer_1 == null){
                        return 0;
                    }
                    int currentTime = mCurrenTime_1 * 1000;
                    int duration = (int) (mTxplayer_1.getDuration() * 1000);

                    sbVideo_1.setMax(duration);

                    sbVideo_1.setProgress(currentTime);

                    if (currentTime >= 0) {
                        textView_startTime_read_1.setText(millisToString(currentTime, false));
                    }
                    if (duration >= 0) {
                        textView_AllTime_read_1.setText(millisToString(duration, false));
                        if (duration > 0) {
                            mAllTime_1 = duration;
                        }
                    }
                    return currentTime;
                }


            }
