/*
 * Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (the banner library is not served by
 * any registry here): MZBannerView asks it for one new holder per page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
