/*
 * Maps a FleetEntity to its icon, which is either a bundled drawable or an image fetched by URL.
 * init must run first: it sets the URL prefix, installs the table from server icon paths to
 * drawable ids, and builds the shared Picasso instance. getIconResource chooses the source and
 * returns 0 when no drawable applies. getIconBitmap and loadIconInto then load either that
 * drawable or iconBaseUrl followed by the entity's icon path. getIconBitmap blocks until the image
 * is ready, while loadIconInto fills an ImageView asynchronously.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

/**
 * Преобразователь сущность->иконка
 */
public class IconResolver {

    /**
     * Maps an icon path such as /images/car.png to a bundled drawable id. It is empty until init
     * replaces it with a fully filled table.
     */
    public static HashMap<String, Integer> iconIds = new HashMap<>();
    /**
     * Prefix put in front of the entity's icon path to form the download address when no bundled
     * drawable matches. Set by init.
     */
    public static String iconBaseUrl;
    /**
     * Loader built by the first init call. It is null before that, so every loading method needs
     * init to have run.
     */
    public static Picasso picasso;

    /**
     * Получение ID ресурса для отрисовки в GoogleMap
     * @return - ID ресурса
     */
    public static int getIconResource(FleetEntity entity){

        // Incidents with a partner skip the table and get one of two fixed drawables. The first is
        // used when getResponderId equals Integer.MAX_VALUE, the second for any other id.
        if(entity.getEntityType() == FleetEntity.INCIDENT_TYPE
                && ((Incident)entity).getPartner() != null){

            if(((Incident)entity).getResponderId() == Integer.MAX_VALUE){

                return R.drawable.otherseventicon;
            } else {

                return R.drawable.otherseventrespondedtoicon;
            }
        }

        // Otherwise the icon path is looked up exactly, so a path missing from the table yields 0.
        // Android never issues 0 as a resource id, so callers read 0 as a signal to fetch by URL.
        Integer result = iconIds.get(entity.getIcon());

        if(result != null){

            return result;
        }

        entity.getIcon();

        return 0;
    }

    /**
     * Получение битмапы иконки сущности
     * @return - битмапа
     */
    public static Bitmap getIconBitmap(FleetEntity entity){

        Bitmap icon = null;

        final int resId = getIconResource(entity);

        try {

            // A zero id means the image is fetched from iconBaseUrl plus the icon path; otherwise
            // the bundled drawable is decoded. Picasso's get() works synchronously and refuses to
            // run on the main thread, so this method must be called from a worker thread, as
            // IconLoader does through renderIcon.
            if(resId == 0){
                icon= picasso.load(iconBaseUrl+entity.getIcon()).get();
            } else {

                icon = picasso.load(resId).get();
            }

        } catch (IOException e) {
            // A failed load is printed and null is returned. The renderer then draws and caches no
            // icon.
            e.printStackTrace();
        }

        return icon;
    }

    /**
     * Инициализация
     */
    public static void init(Context context, String iconBaseUrl){
        IconResolver.iconBaseUrl = iconBaseUrl;

        // The table is built in a local map and assigned to the field once all entries are in.
        // Each init call rebuilds the whole table.
        HashMap<String, Integer> iconIds = new HashMap<>();

        iconIds.put("/images/genericvehicle.png", R.drawable.genericvehicle);
        iconIds.put("/images/ambulance.png", R.drawable.ambulance);
        iconIds.put("/images/ambulance_all_red.png", R.drawable.ambulance_red);
        iconIds.put("/images/ambulance_all_blue.png", R.drawable.ambulance_blue);
        iconIds.put("/images/firetruck.png", R.drawable.firetruck);
        iconIds.put("/images/truck.png", R.drawable.truck);
        iconIds.put("/images/car.png", R.drawable.car);
        iconIds.put("/images/van.png", R.drawable.van);
        iconIds.put("/images/bus.png", R.drawable.bus);
        iconIds.put("/images/plane.png", R.drawable.plane);
        iconIds.put("/images/heli.png", R.drawable.heli);
        iconIds.put("/images/heli_black.png", R.drawable.heli_black);
        iconIds.put("/images/heli_blue.png", R.drawable.heli_blue);
        iconIds.put("/images/heli_brown.png", R.drawable.heli_brown);
        iconIds.put("/images/heli_green.png", R.drawable.heli_green);
        iconIds.put("/images/heli_orange.png", R.drawable.heli_orange);
        iconIds.put("/images/heli_purple.png", R.drawable.heli_pureple);
        iconIds.put("/images/heli_red.png", R.drawable.heli_red);
        iconIds.put("/images/heli_yellow.png", R.drawable.heli_yellow);
        iconIds.put("/images/circle.png", R.drawable.circle_generic);
        iconIds.put("/images/square.png", R.drawable.square_generic);
        iconIds.put("/images/star.png", R.drawable.star);
        iconIds.put("/images/lifeamb2.png", R.drawable.life_ems_decal);
        iconIds.put("/images/lifeamb_mob.png", R.drawable.life_ems);
        iconIds.put("/images/bicycle.png", R.drawable.bicycle);
        iconIds.put("/images/feet.png", R.drawable.feet);
        iconIds.put("/images/otherseventicon.png",R.drawable.otherseventicon);
        iconIds.put("/images/otherseventrespondedtoicon.png",R.drawable.otherseventrespondedtoicon);

        // Several paths share a drawable. The generic and blue event icons both map to
        // medicaleventicon, and the two other-event paths map to the drawables getIconResource
        // returns for partner incidents.
        iconIds.put("/images/genericeventicon.png", R.drawable.medicaleventicon);
        iconIds.put("/images/redeventicon.png", R.drawable.redeventicon);
        iconIds.put("/images/blueeventicon.png", R.drawable.medicaleventicon);
        iconIds.put("/images/greeneventicon.png", R.drawable.greeneventicon);
        iconIds.put("/images/marooneventicon.png", R.drawable.marooneventicon);
        //Extended ALS markers
        iconIds.put("/images/black_als_circle.png", R.drawable.black_als_circle);
        iconIds.put("/images/black_als_square.png", R.drawable.black_als_square);
        iconIds.put("/images/blue_als_circle.png", R.drawable.blue_als_circle);
        iconIds.put("/images/blue_als_square.png", R.drawable.blue_als_square);
        iconIds.put("/images/green_als_circle.png", R.drawable.green_als_circle);
        iconIds.put("/images/green_als_square.png", R.drawable.green_als_square);
        iconIds.put("/images/orange_als_square.png", R.drawable.orange_als_square);
        iconIds.put("/images/red_als_circle.png", R.drawable.red_als_circle);
        iconIds.put("/images/red_als_square.png", R.drawable.red_als_square);
        iconIds.put("/images/yellow_als_square.png", R.drawable.yellow_als_square);
        //Extended BLS markers
        iconIds.put("/images/black_bls_circle.png", R.drawable.black_bls_circle);
        iconIds.put("/images/black_bls_square.png", R.drawable.black_bls_square);
        iconIds.put("/images/blue_bls_circle.png", R.drawable.blue_bls_circle);
        iconIds.put("/images/blue_bls_square.png", R.drawable.blue_bls_square);
        iconIds.put("/images/green_bls_circle.png", R.drawable.green_bls_circle);
        iconIds.put("/images/green_bls_square.png", R.drawable.green_bls_square);
        iconIds.put("/images/orange_bls_square.png", R.drawable.orange_bls_square);
        iconIds.put("/images/red_bls_circle.png", R.drawable.red_bls_circle);
        iconIds.put("/images/red_bls_square.png", R.drawable.red_bls_square);
        iconIds.put("/images/yellow_bls_square.png", R.drawable.yellow_bls_square);
        //Extended Fire Markers
        iconIds.put("/images/red_fire_circle.png", R.drawable.red_fire_circle);
        iconIds.put("/images/red_fire_square.png", R.drawable.red_fire_square);
        iconIds.put("/images/yellow_fire_circle.png", R.drawable.yellow_fire_circle);
        iconIds.put("/images/yellow_fire_square.png", R.drawable.yellow_fire_square);
        //Extended Handicap Markers
        iconIds.put("/images/black_handicap_circle.png", R.drawable.black_handicap_circle);
        iconIds.put("/images/blue_handicap_circle.png", R.drawable.blue_handicap_circle);
        iconIds.put("/images/green_handicap_circle.png", R.drawable.green_handicap_circle);
        iconIds.put("/images/purple_handicap_circle.png", R.drawable.purple_handicap_circle);
        iconIds.put("/images/red_handicap_circle.png", R.drawable.red_handicap_circle);
        iconIds.put("/images/yellow_handicap_circle1.png", R.drawable.yellow_handicap_circle1);
        iconIds.put("/images/yellow_handicap_circle2.png", R.drawable.yellow_handicap_circle2);
        //Extendend WC markers
        iconIds.put("/images/black_wc_circle.png", R.drawable.black_wc_circle);
        iconIds.put("/images/black_wc_square.png", R.drawable.black_wc_square);
        //Extendend SCT markers
        iconIds.put("/images/green_sct_circle.png", R.drawable.green_sct_circle);
        iconIds.put("/images/green_sct_square.png", R.drawable.green_sct_square);
        //Extendend Air markers
        iconIds.put("/images/orange_air_square.png", R.drawable.orange_air_square);
        //Extendend MICU markers
        iconIds.put("/images/yellow_micu_circle.png", R.drawable.yellow_micu_circle);
        iconIds.put("/images/yellow_micu_square.png", R.drawable.yellow_micu_square);
        //Extendend places markers
        iconIds.put("/images/building.png", R.drawable.building);
        iconIds.put("/images/firehall.png", R.drawable.firehall);
        iconIds.put("/images/flag.png", R.drawable.flag);
        iconIds.put("/images/hospital.png", R.drawable.hospital);
        iconIds.put("/images/house.png", R.drawable.house);
        iconIds.put("/images/people.png", R.drawable.people);

        // Replaces the whole table in one assignment.
        IconResolver.iconIds = iconIds;

        // lazily build the shared image loader
        if(picasso == null){
            // Checked again under the class lock, so concurrent init calls create only one.
            synchronized (IconResolver.class){
                if(picasso == null){
                    picasso = new Picasso.Builder(context.getApplicationContext()).build();
                }
            }
        }
        // Later init calls reuse it and only replace iconBaseUrl and the table.
    }

    public static void loadIconInto(FleetEntity entity, ImageView target){

        // Uses the same source choice as getIconBitmap, but into() loads asynchronously and sets
        // the image when it is ready. With a null callback the caller gets no notice of success or
        // failure. Picasso expects into() to be called on the main thread.
        int res = getIconResource(entity);

        if(res == 0){

            picasso.load(iconBaseUrl+entity.getIcon()).into(target, null);
        } else {

            picasso.load(res).into(target, null);
        }
    }
}
