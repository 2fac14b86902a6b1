/*
 * Shows three text fields and a start button. Each press queues three GET requests for the same
 * address on the shared RequestQueue, one for each CustomRequest.RequestType. Each request turns
 * the fetched body into a DataResponse and passes it to the single dataResponseListener. That
 * listener puts the result into the field for its request type, or shows a failure toast.
 */
package com.android.truecaller;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.truecaller.request.CustomRequest;
import com.android.truecaller.request.DataResponse;
import com.android.truecaller.request.RequestQueue;
import com.android.truecaller.request.WordCounterData;
import com.android.truecaller.util.Constant;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    private Button mBtnStart;
    private EditText mEdt10thCharacter;
    private EditText mEdtEvery10thCharacter;
    private EditText mEdtWordCounter;
    /**
     * Set to the activity itself in onCreate; used for the toast and for fetching the queue again
     * in onClick.
     */
    private Context mContext;

    private RequestQueue mRequestQueue;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Runs before any click can happen, so the fields exist by the time any result is
        // delivered.
        initView();
        mRequestQueue = RequestQueue.getInstance(this);
    }
    private void initView(){
        mBtnStart = findViewById(R.id.btnStart);
        mBtnStart.setOnClickListener(this);
        mEdt10thCharacter = findViewById(R.id.edt_request1);
        mEdtEvery10thCharacter= findViewById(R.id.edt_request2);
        mEdtWordCounter = findViewById(R.id.edt_request3);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here with no further action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnStart:
                CustomRequest r1 = new CustomRequest(Request.Method.GET,Constant.URL_TRUECALLER_SUPPORT,
                        this.dataResponseListener, CustomRequest.RequestType.GET_10TH_CHARACTER);
                CustomRequest r2 = new CustomRequest(Request.Method.GET,Constant.URL_TRUECALLER_SUPPORT,
                        this.dataResponseListener, CustomRequest.RequestType.GET_EVERY_10TH_CHARACTER);
                CustomRequest r3 = new CustomRequest(Request.Method.GET,Constant.URL_TRUECALLER_SUPPORT,
                        this.dataResponseListener, CustomRequest.RequestType.COUNT_ALL_WORD);
                // Guards against a missing queue by fetching the shared instance again before
                // anything is added.
                if (mRequestQueue == null){
                    mRequestQueue = RequestQueue.getInstance(mContext);
                }
                // The three requests are independent. Each response carries its own type, so which
                // field gets filled does not depend on the order replies arrive in.
                mRequestQueue.addToRequestQueue(r1);
                mRequestQueue.addToRequestQueue(r2);
                mRequestQueue.addToRequestQueue(r3);
                break;
        }
    }
    /**
     * Shared by all three requests. A failure in any of them shows the same toast and leaves every
     * field as it was.
     */
    private CustomRequest.DataResponseListener dataResponseListener = new CustomRequest.DataResponseListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Toast.makeText(mContext, R.string.request_failed, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(DataResponse dataResponse) {
            if (dataResponse != null){
                switch (dataResponse.getRequestType()){
                    case GET_10TH_CHARACTER:
                        mEdt10thCharacter.setText(dataResponse.getResult());
                        break;
                    case GET_EVERY_10TH_CHARACTER:
                        // For a 25-character body, this field shows the characters at index 9 and
                        // 19; a body under 10 characters gives an empty string.
                        mEdtEvery10thCharacter.setText(dataResponse.getResult());
                        break;
                    case COUNT_ALL_WORD:
                        // Only a WordCounterData reply fills the word field; a plain DataResponse
                        // tagged COUNT_ALL_WORD is ignored.
                        if (dataResponse instanceof WordCounterData){
                            mEdtWordCounter.setText(dataResponse.getResult());
                        }
                        break;
                }
            }

        }
    };
}
