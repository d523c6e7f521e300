/*
 * Shows a quotes table as a left column of product ids and names beside a right grid of price
 * columns. onCreate links the title and content scroll views and starts a chain of calls.
 * requestToken posts a signed request, and TokenResponseListener stores the token and calls
 * requestQuotes. QuotesResponseListener then stores the rows and column indexes, fills both lists
 * and starts SocketReadTask on a new thread. That thread opens a socket and logs each line it
 * reads until the stream ends, and onStop closes the socket.
 */
package com.allebex.fgoods.ui.view.hangqing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.ui.adapter.LeftListAdapter;
import com.allebex.fgoods.ui.adapter.RightItemAdapter;
import com.allebex.fgoods.ui.model.ProductInfo;
import com.allebex.fgoods.ui.model.StringPair;
import com.allebex.fgoods.ui.widget.ListViewUtils;
import com.allebex.fgoods.ui.widget.SyncHorizontalScrollView;
import com.umeng.comm.core.imageloader.utils.Md5Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class HangQingAty extends AtyBase {

    private Context context;

    private ListView leftListView;
    private List<StringPair> leftItems;
    private ListView rightListView;
    private List<ProductInfo> rightItems;

    private SyncHorizontalScrollView titleScroll;
    private SyncHorizontalScrollView contentScroll;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    private RequestQueue requestQueue;

    /**
     * Set by TokenResponseListener just before requestQuotes is called with it.
     */
    String token;

    /**
     * Endpoint for the socket that connectSocket opens on the background thread.
     */
    private String host = "192.168.8.72";
    private int port = 23333;

    private Socket socket;
    private PrintWriter writer;
    private BufferedReader reader;
    private String line;

    /**
     * The quote table from the reply: row 0 holds column names and each later row holds one
     * product, so both fill methods start at index 1.
     */
    ArrayList<String[]> rows;

    /**
     * Column positions within each row, found by name in the header row by QuotesResponseListener;
     * they must be set before fillRightList or fillLeftList reads rows.
     */
    int newPriceIndex;
    int raiseLoseIndex;
    int zdfIndex;
    int contNumIndex;
    int openPriceIndex;
    int highPriceIndex;
    int lowPriceIndex;
    int hodeNumIndex;
    int buyPrice1Index;
    int buyQty1Index;
    int salPrice1Index;
    int salQty1Index;
    int avgPriceIndex;
    int setPriceIndex;
    int wareNameIndex;
    int wareIdIndex;

    /**
     * Started on its own thread by QuotesResponseListener; the connect and readLine calls it makes
     * block until they finish.
     */
    Runnable socketTask = new SocketReadTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_view);
        context = this;
        requestQueue = Volley.newRequestQueue(this);

        leftContainer = (LinearLayout) findViewById(R.id.left_container);
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightContainer = (LinearLayout) findViewById(R.id.right_container);
        rightListView = (ListView) findViewById(R.id.right_container_listview);

        titleScroll = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentScroll = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        // Each scroll view is given the other as its partner, in both directions.
        titleScroll.setScrollView(contentScroll);
        contentScroll.setScrollView(titleScroll);

        leftContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.order_right_back));
        rightContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.order_right_back));

        // Only the token request starts here; the quotes request follows once the token reply
        // arrives.
        requestToken();
    }

    private void requestToken() {
        long timestamp = System.currentTimeMillis();
        // MD5 signature over adapter, client id, timestamp and client secret
        String sign = Md5Helper.toMD5("TIM1001" + getString(R.string.CLIENTID) + timestamp + getString(R.string.CLIENTSECRET));
        // The same timestamp goes into TokenRequest's TIMESTAMP param, so the value sent matches
        // the one that was signed; the URL is the order base URL with the adapter code appended.
        final String url = getString(R.string.Order_URL) + "TIM1001";
        TokenRequest request = new TokenRequest(this, Request.Method.POST, url, new TokenResponseListener(this), new TokenErrorListener(this), timestamp, sign);
        requestQueue.add(request);
    }

    /**
     * Signs like requestToken but with the token appended to the signed string; QuotesRequest
     * sends the timestamp and sign, not the token itself.
     */
    void requestQuotes(final String token) {
        long timestamp = System.currentTimeMillis();
        String sign = Md5Helper.toMD5("TIM1020" + getString(R.string.CLIENTID) + timestamp + getString(R.string.CLIENTSECRET) + token);
        final String url = getString(R.string.Order_URL) + "TIM1020";
        final QuotesRequest request = new QuotesRequest(this, Request.Method.POST, url, new QuotesResponseListener(this), new QuotesErrorListener(this), timestamp, sign);
        requestQueue.add(request);
    }

    /**
     * OkHttp form post with the same fields as QuotesRequest, whose reply QuotesHttpCallback only
     * logs.
     */
    private void requestQuotesHttp(final String token) {
        long timestamp = System.currentTimeMillis();
        String sign = Md5Helper.toMD5("TIM1020" + getString(R.string.CLIENTID) + timestamp + getString(R.string.CLIENTSECRET) + token);

        OkHttpClient client = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("ADAPTER", "TIM1020");
        builder.add("CLIENTID", "YOUR_CLIENT_ID");
        builder.add("TIMESTAMP", "" + timestamp);
        builder.add("SIGN", sign);
        builder.add("MODE", "JQ");
        builder.add("SUBMARKET", "");
        RequestBody formBody = builder.build();

        com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder();
        com.squareup.okhttp.Request request = requestBuilder.url(getString(R.string.Order_URL) + "TIM1020").post(formBody).build();

        client.newCall(request).enqueue(new QuotesHttpCallback(this));
    }

    /**
     * Opens the socket and both streams once, and does nothing while socket is already set. On
     * IOException the trace is printed and reader can stay null, which readSocketLines checks.
     */
    final void connectSocket() {
        try {
            if (socket == null) {
                socket = new Socket(host, port);
                writer = new PrintWriter(socket.getOutputStream());
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes reader, writer and socket only when a socket exists and reports connected; an
     * IOException from closing is printed.
     */
    private void closeSocket() {
        if (socket != null && socket.isConnected()) {
            try {
                reader.close();
                writer.close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the SocketReadTask thread and blocks in each readLine; closing the socket in onStop
     * makes readLine throw or return null, and either way the loop ends.
     */
    public void readSocketLines() {
        // connecting may have failed
        if (reader == null) {
            return;
        }
        try {
            while (true) {
                line = reader.readLine();
                // end of stream: the server closed the connection
                if (line == null) {
                    break;
                }
                LogUtils.debug("valueString", line);
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }

    /**
     * Builds one ProductInfo per data row by picking cells at the stored indexes, e.g. with header
     * [WAREID, WARENAME, NEWPRICE] newPriceIndex is 2, so row i's price is rows.get(i)[2].
     */
    void fillRightList() {
        rightItems = new ArrayList<>();
        for (int i = 1; i < rows.size(); i++) {
            rightItems.add(new ProductInfo(rows.get(i)[newPriceIndex], rows.get(i)[raiseLoseIndex], rows.get(i)[zdfIndex], rows.get(i)[contNumIndex],
                    rows.get(i)[openPriceIndex], rows.get(i)[highPriceIndex], rows.get(i)[lowPriceIndex],
                    rows.get(i)[hodeNumIndex], rows.get(i)[buyPrice1Index], rows.get(i)[buyQty1Index],
                    rows.get(i)[salPrice1Index], rows.get(i)[salQty1Index], rows.get(i)[avgPriceIndex],
                    rows.get(i)[setPriceIndex]));
        }
        RightItemAdapter itemAdapter = new RightItemAdapter(this, rightItems);
        rightListView.setAdapter(itemAdapter);
        ListViewUtils.adjustHeight(rightListView);
    }

    /**
     * Walks the rows in the same order as fillRightList, so position n in the left list matches
     * position n in the right list.
     */
    void fillLeftList() {
        leftItems = new ArrayList<>();
        for (int i = 1; i < rows.size(); i++) {
            leftItems.add(new StringPair(rows.get(i)[wareIdIndex], rows.get(i)[wareNameIndex]));
        }
        LeftListAdapter adapter = new LeftListAdapter(this, leftItems);
        leftListView.setAdapter(adapter);
        ListViewUtils.adjustHeight(leftListView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the socket here also ends the background read loop that blocks on it.
        closeSocket();
    }
}
