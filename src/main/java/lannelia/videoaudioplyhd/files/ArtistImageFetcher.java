/*
 * Looks up an artist image URL through an artist.search web request and returns either its
 * "extralarge" or its "mega" image entry. A fetch method builds the query URL, fetchUrl runs an
 * HTTP GET and returns the response body as text, and a parse method walks
 * results.artistmatches.artist[0].image to find the entry with the wanted size. In both fetch
 * methods, a bad name, a network error or unexpected JSON ends in a null result rather than an
 * exception.
 */
package lannelia.videoaudioplyhd.files;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArtistImageFetcher
{
  /**
   * Adds the api_key and format=json query parameters; format=json is what gives the parse methods
   * JSON to read.
   */
  private static String apiKeySuffix()
  {
      String tags = "&api_key=" + "" + "&format=json";
    return tags;
  }
  
  private static String readStream(InputStream stream)
  {
    // Decodes with the platform default charset.
    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
    StringBuilder builder = new StringBuilder();
    try
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        // Every line, the last one included, ends with "\n", so original line endings are
        // normalized. The stream is closed either way, and a read error midway returns the text
        // gathered so far.
        builder.append(line + "\n");
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return builder.toString();
  }
  
  public static String fetchUrl(String url)
  {
    HttpGet request;
    try
    {
      // Strict URI parsing comes first. On a syntax error, spaces become "+" and the string
      // constructor is tried instead, so "...artist=A B" becomes "...artist=A+B".
      request = new HttpGet(new URI(url));
    }
    catch (URISyntaxException e)
    {
      request = new HttpGet(url.replace(' ', '+'));
      e.printStackTrace();
    }
    // A new client is created for each call.
    HttpClient client = new DefaultHttpClient();
    String result = null;
    HttpResponse response;
    try
    {
      response = client.execute(request);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      response = null;
    }
    // Null only when the request could not run; a non-success status still returns its body.
    if (response == null) {
      return null;
    }
    try
    {
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        result = readStream(entity.getContent());
      }
      return result;
    }
    catch (ClientProtocolException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  public static String fetchMegaArtistImage(String artist)
  {
    // The "unknown" check is case-sensitive, so "<unknown>" is skipped while "Unknown Artist" is
    // still looked up.
    if ((!TextUtils.isEmpty(artist)) && (!artist.contains("unknown")))
    {
      try
      {
        // The base URL can be overridden with the system property lastfm.url. URLEncoder turns
        // spaces into "+", and limit=1 asks for a single match.
        String url = System.getProperty("lastfm.url", "http://ws.audioscrobbler.com/2.0/") + "?method=artist.search&artist=" + URLEncoder.encode(artist, "UTF-8") + "&limit=1" + apiKeySuffix();
        try
        {
          // A null body from fetchUrl makes the parser return null.
          return parseMegaImageUrl(fetchUrl(url));
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return null;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

    public static String parseExtraLargeImageUrl(String json)
    {
        if (json == null) {
            return null;
        }
        try
        {
            // If "results" is missing, results is null and the log call below throws; the catch
            // then leads to null.
            JSONObject results = new JSONObject(json).optJSONObject("results");
            Log.i("|||", "" + results.toString());
            Log.i("getImageUrlArtist()", "1");
            if (results.optJSONObject("artistmatches") == null) {
                return null;
            }
            Log.i("getImageUrlArtist()", "2");
            JSONArray artists = results.optJSONObject("artistmatches").optJSONArray("artist");
            if (artists == null) {
                return null;
            }
            Log.i("getImageUrlArtist()", "3");
            // An empty artist array makes optJSONObject(0) null, which also ends in the catch and
            // null.
            JSONArray images = artists.optJSONObject(0).optJSONArray("image");
            if (images == null) {
                return null;
            }
            Log.i("getImageUrlArtist()", "4");
            int i = 0;
            while (i < images.length())
            {
                JSONObject image = images.getJSONObject(i);
                // The size match ignores case, the first matching entry wins, and null is returned
                // when none matches.
                if (image.getString("size").equalsIgnoreCase("extralarge"))
                {
                    String imageUrl = image.getString("#text");
                    Log.i("getImageUrlArtist()", "" + imageUrl);
                    return imageUrl;
                }
                i += 1;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
  /**
   * Takes the same path as parseExtraLargeImageUrl but picks the "mega" size; images
   * [{size:"large"},{size:"mega","#text":"u"}] return "u".
   */
  public static String parseMegaImageUrl(String json)
  {
    if (json == null) {
      return null;
    }
    try
    {
      JSONObject results = new JSONObject(json).optJSONObject("results");
        Log.i("getImageUrlArtist()", "1");
      if (results.optJSONObject("artistmatches") == null) {
        return null;
      }
      Log.i("getImageUrlArtist()", "2");
      JSONArray artists = results.optJSONObject("artistmatches").optJSONArray("artist");
      if (artists == null) {
        return null;
      }
      Log.i("getImageUrlArtist()", "3");
      JSONArray images = artists.optJSONObject(0).optJSONArray("image");
      if (images == null) {
        return null;
      }
      Log.i("getImageUrlArtist()", "4");
      int i = 0;
      while (i < images.length())
      {
        JSONObject image = images.getJSONObject(i);
        if (image.getString("size").equalsIgnoreCase("mega"))
        {
          return image.getString("#text");
        }
        i += 1;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return null;
  }
  
  public static String fetchExtraLargeArtistImage(String artist)
  {
    // Applies the same name filter as fetchMegaArtistImage.
    if ((TextUtils.isEmpty(artist)) || (artist.contains("unknown"))) {
        return null;
    }
    try
    {
      String url = System.getProperty("lastfm.url", "http://ws.audioscrobbler.com/2.0/") + "?method=artist.search&artist=" + URLEncoder.encode(artist, "UTF-8") + "&limit=1" + apiKeySuffix();
      try
      {
        // A null body from fetchUrl makes the parser return null.
        return parseExtraLargeImageUrl(fetchUrl(url));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    catch (Exception e) {}
    return null;
  }
}
