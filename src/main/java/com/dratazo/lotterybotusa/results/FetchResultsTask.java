package com.dratazo.lotterybotusa.results;

import android.os.AsyncTask;

import com.dratazo.lotterybotusa.main.MainActivity;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one download or feedback post for ResultsLoaderFragment and writes results, rawResponse and
 * resultState straight into it.
 */
class FetchResultsTask extends AsyncTask<String, Void, Object> 
{
	final ResultsLoaderFragment owner;

    @Override
    protected Object doInBackground(String... params) 
    {
        return fetchResults(params);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
    	 // Runs on the UI thread, and only for tasks that were not cancelled.
    	 finishFetch((Void)result);
    }

    FetchResultsTask (ResultsLoaderFragment owner) 
    {
        this.owner = owner;
    }
    
    /**
     * Runs on the UI thread before doInBackground. loading is set here as well as by the caller.
     */
    @Override
    protected void onPreExecute () 
    {
    	//let Activity know we've started
    	owner.callbacks.onFetchStarted(ResultsLoaderFragment.fragmentCode);
        
        //mark as loading
    	owner.loading = true;
    }
    
    /**
     * Runs off the UI thread. args[0] chooses the request: 1 is a GET of args[1], 2 a form POST of
     * the owner's dates and ids, and anything else a feedback POST of args[2] and args[3].
     */
    protected Void fetchResults(String...args)
    {
    	//if device is connected
    	if (owner.isNetworkAvailable())
		{
    		//reset raw response for error checking
    		owner.rawResponse = "";
    		// A fetch that ends in an exception reports a failed connection, not an earlier result.
    		owner.resultState = 0;
    		
    		String raffleString;
    		String set1Raw;
    		
    		//cast parameters
    		int requestType = Integer.valueOf(args[0]);
    		
    		//reset results
    		owner.results = new ArrayList<DrawResult>();
    		
    		try
			{
				// Connect and socket read each time out after 7500 ms. A connect timeout, another
				// failed connection or an answer that cannot be read leaves resultState 0.
				int connectionTimeoutMillis = 7500; // 7.5 seconds
				int readWriteTimeoutMillis = 7500; // 7.5 seconds

				BasicHttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeoutMillis);
				HttpConnectionParams.setSoTimeout(httpParams, readWriteTimeoutMillis);

				//connects to web and executes
				HttpClient client =  new DefaultHttpClient(httpParams);
				
				HttpResponse httpResponse = null;
				
				//connect to specified URL (Last 10 check)
				if (requestType == 1)
				{
					HttpGet request = new HttpGet(args[1]);
					httpResponse = client.execute(request);
				}
				
				//connect to specified URL (CustomSearch)
				else if (requestType == 2)
				{
					HttpPost request = new HttpPost(args[1]);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			        nameValuePairs.add(new BasicNameValuePair("Sdate", owner.fromDate));
			        nameValuePairs.add(new BasicNameValuePair("Edate", owner.toDate));
			        nameValuePairs.add(new BasicNameValuePair("gameid", String.valueOf(owner.gameId)));
			        nameValuePairs.add(new BasicNameValuePair("searchType", String.valueOf(owner.searchType)));
			        request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			        httpResponse = client.execute(request);
				}
				
				//connect to specified URL (Feedback)
				else
				{
					HttpPost request = new HttpPost(args[1]);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			        nameValuePairs.add(new BasicNameValuePair("feedback", args[2]));
			        nameValuePairs.add(new BasicNameValuePair("appname", args[3]));
			        request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			        httpResponse = client.execute(request);
				}
					
					//get status code returned
					int statusCode = httpResponse.getStatusLine().getStatusCode();
				
					//record retrieval good
					if(statusCode == HttpStatus.SC_OK)
					{
						//get entity
						HttpEntity httpEntity = httpResponse.getEntity();
						
						//get response as a string
						owner.rawResponse = EntityUtils.toString(httpEntity);

						//parse draws for the last 10 check and custom search
						if (requestType == 1 || requestType == 2)
						{
							// args[3] is the game name, so the response object must hold its array
							// under exactly that key, e.g. "Powerball".
							JSONArray drawArray = new JSONObject(owner.rawResponse).getJSONArray(args[3]);
							
							if (drawArray.length() > 0)
							{
								//iterate through the records stored in the array
								for (int d = 0; d < drawArray.length(); d++)
								{
									JSONObject jsonObj = drawArray.getJSONObject(d);
									owner.raffleNumbers = null;
									owner.bonusText = "";
									
									//get draw date - format nicely for display
									String drawDate = jsonObj.getString("date");
									// Dates arrive as yyyy-MM-dd and are reformatted like "EEE dd
									// MMMM yyyy". A bad date throws ParseException and ends the
									// whole parse.
									Date tempDate = owner.isoDateFormat.parse(drawDate);
									drawDate = owner.displayDateFormat.format(tempDate);
								
									//some games don't have a second set of numbers
									if (jsonObj.has("set2"))
									{
										//get the raw String
										owner.set2Raw = jsonObj.getString("set2");

										//split into String[]
										if (owner.set2Raw.contains(" "))
										{
											// set2 is split on spaces, while raffle below is split
											// on commas.
											owner.set2Numbers = owner.set2Raw.split(" ");
										}
										else
										{
											owner.set2Numbers = new String[1];
											owner.set2Numbers[0] = owner.set2Raw;
										}
										
									}
									
									if (jsonObj.has("raffle"))
									{
										//get the raw String
										raffleString = jsonObj.getString("raffle");
										
										//split into String[]
										if (raffleString.contains(","))
										{
											owner.raffleNumbers = raffleString.split(",");
										}
										else
										{
											owner.raffleNumbers = new String[1];
											owner.raffleNumbers[0] = raffleString;
										}
									}
									
									//get powerball multiplier or megaplier
									if (jsonObj.has("pp") || jsonObj.has("multiplier"))
									{
										// Game 1 reads "pp" and game 3 reads "multiplier". A
										// value of "2 " becomes "Power Play: 2x", and other
										// games leave bonusText empty.
										if (owner.gameId == 1)
										{
											owner.bonusText = "Power Play: " + jsonObj.getString("pp").trim() + "x";
										}
										else if (owner.gameId == 3)
										{
											owner.bonusText = "Megaplier: " + jsonObj.getString("multiplier").trim() + "x";
										}
									}
								
									//get first set of numbers
									set1Raw = jsonObj.getString("set1");
									// set1 is split on single spaces, unlike the double-space
									// played rows split in DrawRow.
									owner.set1Numbers = set1Raw.split(" ");
								
									//finally store the results
									DrawResult result = new DrawResult(owner.set1Numbers, owner.set2Numbers, drawDate, owner.raffleNumbers, owner.bonusText);
									
									owner.results.add(result);
								}
							
								//let callbacks know all went well
								owner.resultState = 1;
								
							}
							
							//pass back no results message
							else
							{
								// An empty array means the query matched nothing, reported as 2
								// rather than as a failure.
								owner.resultState = 2;
							}
						}
						
						//feedback sent
						else
						{
							owner.resultState = 1;
						}
					}
					
					//request failed
					else owner.resultState = 0;
					
				//connections errors return an exception
				} 
				catch (ConnectTimeoutException e)
				{
					//return 0 (failed connection) result code
					owner.resultState = 0;
				}
				catch (ClientProtocolException e)
				{
					// A failed connection (an IOException) gives 0 as a connect timeout does. The
					// other exceptions only print the trace: resultState stays 0 from the start of
					// the fetch, and results holds whatever was added before the failure.
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
					owner.resultState = 0;
				} 
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
			}
		else
		{
			//return -1 (no internet) result code
			owner.resultState = -1;
		}
		
		return null;
    }
    
    /**
     * Only loading is reset, so the activity gets no onFetchFinished for a cancelled task.
     */
    @Override
    protected void onCancelled() 
    {
        //reset loading switch
    	owner.loading = false;
    }
    
    /**
     * Runs on the UI thread. The interstitial is tried only outside feedback and only for states 1
     * and 2, and the activity must be a MainActivity.
     */
    protected void finishFetch(Void result)
    {
    	//update AsyncTask sentinel
    	owner.loading = false;
    	
    	//alert Activity we're finished
    	owner.callbacks.onFetchFinished();
    	
    	//not for feedback
    	if (owner.fragmentCode != 3)
    	{
    		//only when results or an empty result came back
    		if (owner.resultState == 1 || owner.resultState == 2)
    		{
    			((MainActivity)owner.getActivity()).maybeShowInterstitial();
    		}
    	}
    }
}
