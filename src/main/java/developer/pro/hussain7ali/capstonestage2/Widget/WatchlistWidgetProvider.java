package developer.pro.hussain7ali.capstonestage2.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import developer.pro.hussain7ali.capstonestage2.MainActivity;
import developer.pro.hussain7ali.capstonestage2.R;

/**
 * Implementation of App Widget functionality.
 */
public class WatchlistWidgetProvider extends AppWidgetProvider {

    public static final String TAG ="appUser" ;

    /**
     * Every widget id receives the same views, since the content depends only on shared
     * preferences.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = getWatchlist(context);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private static RemoteViews getWatchlist(Context context) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.watchlist_widget_provider);

        SharedPreferences preferences;
        preferences = context.getSharedPreferences(context.getText(R.string.watchlist_shared).toString(), Context.MODE_PRIVATE);
        // Shows the movie name saved under the shared key, or the no_watchlist_yet text if nothing
        // was saved. The file and key names must match the ones used when writing.
        views.setTextViewText(R.id.widget_TextView, preferences.getString(context.getText(R.string.watchlist_movie_name_shared).toString(), context.getText(R.string.no_watchlist_yet).toString()));


        // Widget Click
        Intent intent = new Intent(context, MainActivity.class);
        // Create a PendingIntent to start the MainActivity when clicked
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Both views open MainActivity.
        views.setOnClickPendingIntent(R.id.widget_TextView,pendingIntent);
        views.setOnClickPendingIntent(R.id.widget_watchlist_name,pendingIntent);

        return views;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
