/*
 * Runs one HTTP POST off the UI thread. doInBackground sends the reqAddress and params of the
 * first RequestParams through FDHttpUtils.httpPost. onPostExecute then passes the response string
 * to the ReqResult supplied at construction, on the main thread.
 */
package com.bridevan.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class RequestTask extends AsyncTask<RequestParams, Void, String> {
    private ReqResult reqResult;
    private ProgressDialog loadingDialog = null;

    public RequestTask(ReqResult reqResult) {
        this.reqResult = reqResult;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(RequestParams... params) {
        // Only the first argument to execute is used and any extras are ignored. Calling execute
        // with no arguments throws ArrayIndexOutOfBoundsException here.
        RequestParams rParams = params[0];
        return FDHttpUtils.httpPost(rParams.reqAddress, rParams.params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so the ReqResult callback can touch views directly.
        reqResult.requestResult(result);
    }

    private void showProgressDialog(Activity context, String message) {
        if (null == loadingDialog) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    private void hideProgressDialog(Activity context) {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = null;
        }
    }
}
