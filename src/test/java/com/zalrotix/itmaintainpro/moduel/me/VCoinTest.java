package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Db;

/** M8 goods list, M9 goods details, M10 exchange, M11 V-coin records and exchange history. */
public class VCoinTest extends MeTestBase {
    private VCoinGoodsListActivity goods(MeMainActivity me) {
        VCoinGoodsListActivity g = open(me, R.id.area_vcoin, VCoinGoodsListActivity.class);
        waitFor(() -> rows(list(g)) == 3);
        return g;
    }

    private static ListView list(VCoinGoodsListActivity g) {
        return ((PullToRefreshListView) g.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static VCoinGoodsDetailsActivity details(VCoinGoodsListActivity g, int i) {
        click(row(list(g), i).findViewById(R.id.area_title_content));
        VCoinGoodsDetailsActivity d = next(g, VCoinGoodsDetailsActivity.class);
        waitFor(() -> d.<ListView>findViewById(R.id.lv_answers).getAdapter() != null);
        return d;
    }

    @Test
    public void goodsListShowsPricesAndStock() throws Exception {
        VCoinGoodsListActivity g = goods(me("engineer"));
        assertEquals("30", text(g, R.id.tv_vcoin_count));
        assertEquals("U盘32G", text(row(list(g), 0), R.id.tv_title));
        assertEquals("80", text(row(list(g), 0), R.id.tv_vcoin_price));
        assertEquals("还剩0件", text(row(list(g), 2), R.id.tv_left_num));
        // the row's picture is served by the backend: the image loader gets and decodes its 64x64 PNG
        var loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        String pic = loader.getLoadingUriForView((android.widget.ImageView) row(list(g), 0).findViewById(R.id.img_goods));
        waitFor(() -> loader.getMemoryCache().get(pic) != null);
        assertEquals(64, loader.getMemoryCache().get(pic).getWidth());
    }

    @Test
    public void goodsDetailsShowTheGoodAndRefuseWhatCannotBeHad() throws Exception {
        VCoinGoodsListActivity g = goods(me("engineer"));
        VCoinGoodsDetailsActivity d = details(g, 1);
        assertEquals("无线鼠标", text(d, R.id.tv_goods_name));
        assertEquals("还剩2件", text(d, R.id.tv_left_num));
        assertEquals(2, d.<ListView>findViewById(R.id.lv_answers).getAdapter().getCount());
        click(d.findViewById(R.id.bottom_bar));
        toast("维币不足！");
        click(details(g, 2).findViewById(R.id.bottom_bar));
        toast("商品数量不足！");
    }

    @Test
    public void exchangeToThePickedAddressCostsVCoin() throws Exception {
        MeMainActivity me = me("teacher");
        VCoinGoodsDetailsActivity d = details(goods(me), 0);
        ChooseAddrActivity c = open(d, R.id.bottom_bar, ChooseAddrActivity.class);
        ListView lv = c.findViewById(R.id.address_listview);
        waitFor(() -> rows(lv) == 2);
        assertEquals("", text(row(lv, 0), R.id.tv_default) + text(row(lv, 1), R.id.tv_default));
        click(c.findViewById(R.id.bottom_bar));
        toast("未选择收件地址！");
        lv.performItemClick(null, 1, 1);
        assertEquals("✔", text(row(lv, 1), R.id.tv_default));
        click(c.findViewById(R.id.bottom_bar));
        toast("兑换成功！");
        assertTrue(c.isFinishing() && d.isFinishing());
        assertEquals("北京市北京市海淀区中关村大街2号", Db.s(row("meExchanges", "goodsid", "g1"), "address"));
        assertEquals("4", Db.s(row("meGoods", "recid", "g1"), "count"));
        me.onResume();
        waitFor(() -> "20".equals(text(me, R.id.tv_vcoin)));
    }

    @Test
    public void recordsAndExchangeHistoryOpenTheGood() throws Exception {
        VCoinGoodsListActivity g = goods(me("newteacher"));
        MyVCoinInfoActivity info = open(g, R.id.area_right_vc, MyVCoinInfoActivity.class);
        ListView records = info.findViewById(R.id.lv_vcion_details), exchanges = info.findViewById(R.id.lv_vcion_ex);
        waitFor(() -> rows(records) == 2 && rows(exchanges) == 1);
        assertEquals("100维币", text(info, R.id.tv_bi_num));
        assertEquals("-50", text(row(records, 0), R.id.tv_vcoin_details));
        click(row(exchanges, 0).findViewById(R.id.area_title_content));
        VCoinGoodsDetailsActivity d = next(info, VCoinGoodsDetailsActivity.class);
        assertEquals("无线鼠标", text(d, R.id.tv_goods_name));
        open(d, R.id.bottom_bar, ChooseAddrActivity.class);
    }

    /** The server checks stock and balance itself, and each visit of the address screen needs its own pick. */
    @Test
    public void exchangeRefusedByTheServerAndPickedAnew() throws Exception {
        loginAs("engineer");
        ChooseAddrActivity c = choose("g2", "50");
        c.<ListView>findViewById(R.id.address_listview).performItemClick(null, 0, 0);
        click(c.findViewById(R.id.bottom_bar));
        toast("维币不足！");
        c = choose("g3", "300");
        click(c.findViewById(R.id.bottom_bar));
        toast("未选择收件地址！");
        c.<ListView>findViewById(R.id.address_listview).performItemClick(null, 0, 0);
        click(c.findViewById(R.id.bottom_bar));
        toast("商品数量不足！");
    }

    /** The address screen as the goods details start it (a stale balance lets the details pass the good on). */
    private ChooseAddrActivity choose(String goodsId, String price) {
        Intent it = new Intent(app, ChooseAddrActivity.class).putExtra("VCOIN", price).putExtra("GOODS", goodsId).putExtra("GOODSID", goodsId);
        ChooseAddrActivity c = Robolectric.buildActivity(ChooseAddrActivity.class, it).setup().get();
        waitFor(() -> rows(c.findViewById(R.id.address_listview)) == 1);
        return c;
    }

    /** With 12 goods, the list shows page 1 again on return from a good, each good once. */
    @Test
    public void goodsListShowsEachGoodOnceOnReturn() throws Exception {
        for (int i = 0; i < 9; i++) {
            com.google.gson.JsonObject g = row("meGoods", "recid", "g2").deepCopy();
            g.addProperty("recid", "gx");
            server.db().add("meGoods", g);
        }
        try {
            loginAs("engineer");
            ActivityController<VCoinGoodsListActivity> c = Robolectric.buildActivity(VCoinGoodsListActivity.class).setup();
            pageTwoThenReturn(c, c.get().findViewById(R.id.pull_refresh_list));
        } finally {
            server.db().remove("meGoods", "recid", "gx");
        }
    }
}
