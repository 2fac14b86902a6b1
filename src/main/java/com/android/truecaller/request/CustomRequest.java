package com.android.truecaller.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CustomRequest extends Request<String> {


    public enum RequestType{
        GET_10TH_CHARACTER,
        GET_EVERY_10TH_CHARACTER,
        COUNT_ALL_WORD
    }
    /** Callback interface for delivering parsed responses. */
    public static interface DataResponseListener extends Response.ErrorListener{
        void onResponse(DataResponse dataResponse);
    }
    private RequestType requestType;
    private DataResponseListener dataResponseListener;
    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the parsed response
     */
    public CustomRequest(int method, String url,DataResponseListener listener,
                        RequestType requestType) {
        super(method, url, listener);
        this.dataResponseListener = listener;
        this.requestType = requestType;
    }


    @Override
    protected void deliverResponse(String responseData) {
        if (dataResponseListener != null){
            // The request type fixed at construction decides which transform runs, so one request
            // class serves all three results.
            switch (requestType){
                case GET_10TH_CHARACTER:
                    dataResponseListener.onResponse(get10thCharacter(responseData));
                    break;
                case GET_EVERY_10TH_CHARACTER:
                    dataResponseListener.onResponse(getEvery10thCharacter(responseData));
                    break;
                case COUNT_ALL_WORD:
                    dataResponseListener.onResponse(getWordCounter(responseData));
                    break;
            }

        }
    }
    /*
    * Get 10th Character from request data
    * */
    private DataResponse get10thCharacter(String data){
        // Index 9 is the 10th character; a body shorter than 10 characters has none, so the
        // result is empty.
        String result = data.length() > 9 ? data.charAt(9)+"" : "";
        // A bare space would show as an empty-looking field, so it is replaced with a readable
        // message.
        if (result.equals(" ")){
            result = "The 10th character is space";
        }
        DataResponse dataResponse = new DataResponse();
        dataResponse.setBaseData(data);
        dataResponse.setRequestType(requestType);
        dataResponse.setResult(result);
        return dataResponse;
    }
    /*
    * Get every 10th Character from request data
    * */
    private DataResponse getEvery10thCharacter(String data){
        // Only complete blocks of ten count, so trailing characters after the last multiple of ten
        // are skipped; a 25-character body yields 2 characters.
        int totalNumber = data.length() / 10;
        String result = "";
        for (int i = 1; i <= totalNumber; i++){
            // For i = 1 this reads index 9, for i = 2 index 19, so the picks are the 10th, 20th
            // and so on.
            result = result + data.charAt(i*10-1);
        }
        DataResponse dataResponse = new DataResponse();
        dataResponse.setBaseData(data);
        dataResponse.setRequestType(requestType);
        dataResponse.setResult(result);
        return dataResponse;
    }
    /*
    * count all word and return word counter from request data
    * */
    private DataResponse getWordCounter(String data){
        List<String> listOfWords = new ArrayList<String>();
        // Leading whitespace produces an empty first token after split, which the isEmpty check
        // below drops; an empty body yields no words.
        String[] rawList = data.split("\\s+");
        for (int i = 0; i < rawList.length; i ++){
            String word = rawList[i];
            if (!word.isEmpty()) {
                listOfWords.add(word);
                // The tag includes the raw token index, so numbers can skip where an empty token
                // was dropped.
                Log.d("word " + i, word);
            }
        }
        WordCounterData dataResponse = new WordCounterData();
        dataResponse.setBaseData(data);
        dataResponse.setRequestType(requestType);
        // The result holds only a message with the count; the words themselves are kept separately
        // on the response.
        dataResponse.setResult("Number of words are "+listOfWords.size());
        dataResponse.setWords(listOfWords);
        return dataResponse;
    }
    /**
     * Parses the raw network response into a string using the charset
     * from the response headers. Called from a worker thread.
     * @param response Response from the network
     * @return The parsed response, or an error response if the charset is unsupported
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returning an error response sends the failure to the listener's onErrorResponse
            // instead of deliverResponse.
            return Response.error(new ParseError(e));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
