/*
 * Builds color-lump data for the strip light screens from app resources and supplies fixed JSON
 * defaults. getInitLumps makes three pairs of lumps with random colors and random names, while
 * getSingeColors groups the select_white_colors resource into named five-color lumps.
 * getInitColorList and getInitSceneList return constant JSON strings whose result array holds
 * named color lists and scene entries. Each TypedArray is recycled after its loop, so it is read
 * only inside the method that obtained it.
 */
package com.valvodor.device.impl.striplight.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.data.SceneColorLump;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Pair;

public class LightStripDataUtils {

     /**
      * Produces exactly three pairs; both lumps in a pair share one length, and every color and
      * name is drawn independently with replacement, so repeats are possible.
      */
     public static List<Pair<SceneColorLump, SceneColorLump>> getInitLumps(Context mContext){
         List<Pair<SceneColorLump, SceneColorLump>> lumps = new ArrayList<>();

         TypedArray colorsArray = mContext.getResources().obtainTypedArray(R.array.strip_select_white_colors);

         String[] lumps_name = {"Bedtime", "Green", "Mysterious purple", "Summer Beach", "Blue Sky"};

         for(int j = 0; j < 3;j++) {
             // nextInt(5) gives 0 to 4 and values below 2 are raised to 2, so each lump has 2, 3
             // or 4 colors, with 2 the most likely because 0, 1 and 2 all map to it.
             int size = new Random().nextInt(5);
             if(size < 2)
             {
                 size = 2;
             }
             int[] colors1 = new int[size];
             int[] colors2 = new int[size];
             for (int i = 0; i < size; i++) {
                 int index = new Random().nextInt(colorsArray.length());
                 // Entries that are not colors fall back to black.
                 colors1[i] = colorsArray.getColor(index, Color.BLACK);
                 index = new Random().nextInt(colorsArray.length());
                 colors2[i] = colorsArray.getColor(index, Color.BLACK);
             }

             // Names are picked from the five fixed English names, independently for each lump, so
             // the two lumps of a pair may share a name.
             int index2 = new Random().nextInt(5);
             SceneColorLump lump1 = new SceneColorLump(colors1, false, lumps_name[index2]);

             int index3 = new Random().nextInt(5);
             SceneColorLump lump2 = new SceneColorLump(colors2, false, lumps_name[index3]);
             Pair<SceneColorLump, SceneColorLump> temp = new Pair<>(lump1,lump2);
             lumps.add(temp);
         }
         colorsArray.recycle();
         return lumps;
     }

     /**
      * Returns one lump per complete group of five colors, named in order from the ten theme
      * strings, so the resource array must hold at most fifty entries or the name lookup runs past
      * the names array.
      */
     public static List<SceneColorLump> getSingeColors(Context mContext){
         TypedArray colorsArray = mContext.getResources().obtainTypedArray(R.array.select_white_colors);
         List<SceneColorLump> lumps = new ArrayList<>();

         String[] singleLumps_name = {mContext.getString(R.string.strip_light_theme_basic),
                 mContext.getString(R.string.strip_light_theme_colorful),
                 mContext.getString(R.string.strip_light_theme_vitality),
                 mContext.getString(R.string.strip_light_theme_ocean),
                 mContext.getString(R.string.strip_light_theme_forest),
                 mContext.getString(R.string.strip_light_theme_flame),
                 mContext.getString(R.string.strip_light_theme_sweet),
                 mContext.getString(R.string.strip_light_theme_angry),
                 mContext.getString(R.string.strip_light_theme_mysterious),
                 mContext.getString(R.string.strip_light_theme_youth)};

         // Every five colors form one named lump, with the alpha channel removed
         int[] tempArray = new int[5];
         for(int i = 0; i < colorsArray.length(); i++) {

             // Position within the current group; for example, with twelve entries lumps are
             // emitted at i = 4 and i = 9, and entries 10 and 11 never form a lump.
             int index = i % 5;
             // For an opaque color such as 0xFFFF0000, subtracting 0xff000000 leaves 0x00FF0000;
             // entries that are not colors default to white.
             tempArray[index] = colorsArray.getColor(i, Color.WHITE) - 0xff000000;

            if(index == 4) {
                SceneColorLump lump = new SceneColorLump();
                lump.setColor(tempArray);
                // lumps.size() is the number of lumps already made, so the first group gets the
                // first theme name, the second group the second, and so on.
                lump.setName(singleLumps_name[lumps.size()]);
                lumps.add((SceneColorLump)lump.clone());
                // A fresh array for the next group, so it is not written into the array just
                // handed to setColor.
                tempArray = new int[5];
            }
         }
         colorsArray.recycle();

         return lumps;
     }


     /**
      * Constant JSON with a result array of objects, each holding a name and a list of color
      * integers.
      */
     public static String getInitColorList(){
         return "{\"result\":[{\"name\":\"Basic\",\"color\":[16711680,16743680,16776960,65280,65535,255,16711935,16777215]},{\"name\":\"Colorful\",\"color\":[16105539,15229484,15348591,7945443,5145847]},{\"name\":\"Vitality\",\"color\":[15629760,16709970,11926643,9297915,12883448]},{\"name\":\"Ocean\",\"color\":[5684151,6998470,8771029,11397357,13696505]},{\"name\":\"Forest\",\"color\":[2255650,6923331,12767554,14540616,14935374]},{\"name\":\"Flame\",\"color\":[12476196,13858613,15768120,15969853,16307271]},{\"name\":\"Sweet\",\"color\":[15491310,15560285,14779779,15178641,15577248]},{\"name\":\"Angry\",\"color\":[14646392,14377321,13189969,14364448,13445917]},{\"name\":\"Mysterious\",\"color\":[6762934,10249926,11442647,12373992,13039863]},{\"name\":\"Youthful\",\"color\":[9032699,15562917,15834232,13696336,6476794]}]}";
     }

     /**
      * Constant JSON whose result array holds scene objects with mode, color, rate, type,
      * sceneType, name and index fields; index runs from 0 upward in list order.
      */
     public static String getInitSceneList(){
         return "{\"result\":[{\"mode\":3,\"color\":[39170,27918,16711713,39170,27918,16711713],\"rate\":1,\"type\":0,\"sceneType\":1,\"name\":\"Christmas\",\"index\":0},{\"mode\":5,\"color\":[16738816,10354925,59919],\"rate\":4,\"type\":0,\"sceneType\":1,\"name\":\"Halloween\",\"index\":1},{\"mode\":3,\"color\":[16748544,15567876,14505984,16723456,9308928,5178624,4128784,2555990,1310771],\"rate\":60,\"type\":0,\"sceneType\":1,\"name\":\"Sunset\",\"index\":2},{\"mode\":5,\"color\":[12910655,14242570,15505408,16768768,35157,18059],\"rate\":2,\"type\":0,\"sceneType\":1,\"name\":\"Vitality\",\"index\":3},{\"mode\":5,\"color\":[255,65280,16711680,16776960,65535,10494192],\"rate\":2,\"type\":0,\"sceneType\":1,\"name\":\"Flash\",\"index\":4},{\"mode\":4,\"color\":[16711905,10318079,16712981],\"rate\":2,\"type\":0,\"sceneType\":1,\"name\":\"Strobe\",\"index\":5},{\"mode\":4,\"color\":[16733313,16711905,10318079,16712981,16744427],\"rate\":4,\"type\":0,\"sceneType\":1,\"name\":\"Fade\",\"index\":6},{\"mode\":3,\"color\":[14076,63231,60691,16187136,16745216,16713728,16711905],\"rate\":2,\"type\":0,\"sceneType\":1,\"name\":\"Smooth\",\"index\":7},{\"mode\":3,\"color\":[25600,2263842,3978097,9498256],\"rate\":6,\"type\":0,\"sceneType\":1,\"name\":\"Forest\",\"index\":8},{\"mode\":3,\"color\":[4456703,25087,31743,40447,45823,52223,59903],\"rate\":6,\"type\":0,\"sceneType\":1,\"name\":\"Ocean\",\"index\":9},{\"mode\":4,\"color\":[13697077,9579795,10577153,11243776,14519296,16034345,15257600],\"rate\":5,\"type\":0,\"sceneType\":1,\"name\":\"Autumn\",\"index\":10},{\"mode\":4,\"color\":[6755,27802,18059,40357,35262,4421814],\"rate\":4,\"type\":0,\"sceneType\":1,\"name\":\"Cool\",\"index\":11},{\"mode\":3,\"color\":[16711896,14745855,11141375,8323327,5243135,1638655],\"rate\":2,\"type\":0,\"sceneType\":1,\"name\":\"Flow\",\"index\":12},{\"mode\":3,\"color\":[16747520,16740864,16719104,16733440],\"rate\":3,\"type\":0,\"sceneType\":1,\"name\":\"Relax\",\"index\":13},{\"mode\":4,\"color\":[8987418,6261097,8560218,12365918,15580762,16751968],\"rate\":3,\"type\":0,\"sceneType\":1,\"name\":\"Modern\",\"index\":14},{\"mode\":4,\"color\":[16718185,12329311,8127013,6294571,3474444],\"rate\":4,\"type\":0,\"sceneType\":1,\"name\":\"Rose\",\"index\":15}]}";
     }




}
