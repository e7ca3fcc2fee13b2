/*
 * Keeps two fragments in one container and switches between them with show and hide, so each keeps
 * its state while the other tab is up. onCreate either reuses the fragments restored under the
 * tags "nor" and "used", or builds new ones with cardstatus "0" and "1". Either way it then
 * attaches the first fragment's listener again, because a restored fragment comes back without it.
 * The tab labels' selected state follows which fragment is visible.
 */
package com.cydanex.cydanex.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.Fragment.CardHolderFragment.CardHolderNorFragment;
import com.cydanex.cydanex.Fragment.CardHolderFragment.CardHolderUsedFragment;
import com.cydanex.cydanex.R;

/**
 * The card holder (卡包): the unused cards, and the cards used or given away, as two tabs. Once a
 * card is redeemed or given in the first tab, the second reloads the next time it is shown.
 */
public class MyCardHolderActivity extends BaseActivity implements View.OnClickListener {
    private CardHolderNorFragment norFragment;
    private CardHolderUsedFragment usedFragment;
    private TextView tv_nor;
    private TextView tv_used;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycardholder);
        tv_nor = (TextView) findViewById(R.id.tv_nor);
        tv_used = (TextView) findViewById(R.id.tv_used);
        tv_nor.setOnClickListener(this);
        tv_used.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        Fragment foundNor = getSupportFragmentManager().findFragmentByTag("nor");
        Fragment foundUsed = getSupportFragmentManager().findFragmentByTag("used");
        // Both tags must come back with the right classes; if either one is missing, fresh
        // fragments are made and added instead.
        boolean restored = savedInstanceState != null
                && foundNor instanceof CardHolderNorFragment
                && foundUsed instanceof CardHolderUsedFragment;
        if (restored) {
            norFragment = (CardHolderNorFragment) foundNor;
            usedFragment = (CardHolderUsedFragment) foundUsed;
        } else {
            norFragment = withStatus(new CardHolderNorFragment(), "0");
            usedFragment = withStatus(new CardHolderUsedFragment(), "1");
        }
        // Set after both branches because a restored fragment has no listener. The listener
        // forwards the refresh flag to the second tab.
        norFragment.setOnOrderNumsListener(new CardHolderNorFragment.OnOrderNumsListener() {
            @Override
            public void otherRefresh(boolean isRefresh) {
                usedFragment.setIsRefresh(isRefresh);
            }
        });
        if (restored) {
            // On restore, the visible fragment decides the selected label; for example, if used
            // was showing, tv_used is selected.
            boolean norShown = !norFragment.isHidden();
            tv_nor.setSelected(norShown);
            tv_used.setSelected(!norShown);
            // Returning skips the add, which would otherwise put a second copy of each fragment
            // under the same tags.
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_cardholder, norFragment, "nor")
                .add(R.id.fl_cardholder, usedFragment, "used")
                .hide(usedFragment)
                .commit();
        tv_nor.setSelected(true);
    }

    /**
     * Sets a fresh Bundle as arguments, so it must run before the fragment is added.
     */
    private static <T extends Fragment> T withStatus(T fragment, String cardstatus) {
        Bundle bundle = new Bundle();
        bundle.putString("cardstatus", cardstatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_nor:
            case R.id.tv_used:
                boolean nor = v.getId() == R.id.tv_nor;
                tv_nor.setSelected(nor);
                tv_used.setSelected(!nor);
                getSupportFragmentManager().beginTransaction()
                        .show(nor ? norFragment : usedFragment)
                        .hide(nor ? usedFragment : norFragment)
                        .commit();
                break;
        }
    }
}
