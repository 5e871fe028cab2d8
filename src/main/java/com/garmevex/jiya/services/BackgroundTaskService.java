/*
 * Refreshes cached app data in the background when the job dispatcher starts it. onStartJob runs
 * fetchAll on a new thread, which asks the repositories for topics, template data, writing quotes
 * and the quote for today's date, each reply going to its own save method. Each save method
 * ignores an "error" reply, reads a JSON array from its expected key, converts it with Gson and
 * stores it through a new SessionManager. Malformed JSON is only logged, leaving the stored value
 * unchanged.
 */
package com.garmevex.jiya.services;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.garmevex.jiya.util.SessionManager;
import com.garmevex.jiya.constants.Constants;
import com.garmevex.jiya.model.DailyQuote;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.model.WritingQuotes;
import com.garmevex.jiya.network.FollowRepository;
import com.garmevex.jiya.network.PostRepository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundTaskService extends JobService {

    private static final String serviceName = BackgroundTaskService.class.getSimpleName();


    /**
     * Unlike the splash screen, topics are neither sorted nor written to the database here; only
     * the session store gets them.
     */
    private void saveTopics(String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("topics")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("topics");
                    List<Topic> topics = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<Topic>>() {
                    }.getType());
                    SessionManager sessionManager = new SessionManager(this);
                    sessionManager.setTopics(topics);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Reads the "data" array as plain strings, the same list the splash screen fills when it is
     * empty.
     */
    private void saveDataList(String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("data")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("data");
                    List<String> dataList = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<String>>() {
                    }.getType());
                    SessionManager sessionManager = new SessionManager(this);
                    sessionManager.setDataList(dataList);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    private void saveWritingQuotes(String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("message")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("message");
                    List<WritingQuotes> allQuotes = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<WritingQuotes>>() {
                    }.getType());
                    SessionManager sessionManager = new SessionManager(this);
                    sessionManager.setWritingQuotes(allQuotes);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Uses the key "message" like the writing quotes but decodes DailyQuote items, storing the
     * whole list as the daily quote.
     */
    private void saveDailyQuote(String response) {
        if (response.compareTo("error") != 0) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.has("message")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("message");
                    List<DailyQuote> allQuotes = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<DailyQuote>>() {
                    }.getType());
                    SessionManager sessionManager = new SessionManager(this);
                    sessionManager.setDailyQuote(allQuotes);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(Constants.APP_NAME, "BackgroundService Job starting");
        // Work moves to a new thread so onStartJob returns at once. Returning true tells the
        // dispatcher the job is still running, until the thread has sent the requests.
        new Thread(() -> {
            fetchAll();
            // Called once fetchAll returns, not when the replies arrive; false asks the dispatcher
            // not to reschedule.
            jobFinished(params, false);
        }).start();
        return true;
    }

    public void fetchAll(){
        // The four requests start in order inside one try block, so an exception from one skips
        // those after it.
        try {
            FollowRepository.getInstance(getApplicationContext()).getAllTopics(this::saveTopics);
            PostRepository.getInstance(getApplicationContext()).getTemplates(this::saveDataList);
            PostRepository.getInstance(getApplicationContext()).getWritingTips(this::saveWritingQuotes);
            Date currentDate = Calendar.getInstance().getTime();
            // Locale.US keeps ASCII digits whatever the device locale; on 7 March the date sent is
            // "03/07", with no year.
            String today = new SimpleDateFormat("MM/dd", Locale.US).format(currentDate);
            PostRepository.getInstance(getApplicationContext()).getQuotesByDate(today, this::saveDailyQuote);
        }catch (Exception err){
           err.printStackTrace();
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False tells the dispatcher not to retry the job if it is stopped early.
        return false;
    }
}
