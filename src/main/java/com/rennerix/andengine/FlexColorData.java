package com.rennerix.andengine;

import java.util.Random;

import org.andengine.util.color.Color;

/**
 * Data for a FlexScene test item
 * 
 * 
 */
public class FlexColorData {
   public FlexColor mColor;
   public Color paintColor;

   private static final Random rnd = new Random();

   /**
    * The word and the paint color are chosen independently, so they may or may not agree.
    */
   public static FlexColorData getRandomData() {
      FlexColorData flexColorData = new FlexColorData();
      flexColorData.mColor = randomColor();
      flexColorData.paintColor = randomColor().getDisplayedColor();
      return flexColorData;
   }

   public static FlexColor randomColor() {
      return FlexColor.values()[rnd.nextInt(FlexColor.values().length)];
   }

   /**
    * Get data for FlexGame item. This call assures that display color of first item color
    * match/(does not match) display color of second item
    * 
    * @param match whether the colors should match
    * @return Data item for FlexGame item
    */
   public static FlexColorData[] getData(boolean match) {
      FlexColorData[] data = new FlexColorData[2];
      data[0] = FlexColorData.getRandomData();
      data[1] = FlexColorData.getRandomData();

      // Pairs are redrawn until they fit. With five colors a match comes up about one time in
      // five, so this takes about five tries on average.
      if (match) {
         // Colors are compared by reference here; it works because both sides come from the same
         // FlexColor constants.
         while (data[0].mColor.getDisplayedColor() != data[1].paintColor) {
            data[0] = FlexColorData.getRandomData();
            data[1] = FlexColorData.getRandomData();
         }
      } else {
         while (data[0].mColor.getDisplayedColor() == data[1].paintColor) {
            data[0] = FlexColorData.getRandomData();
            data[1] = FlexColorData.getRandomData();
         }
      }
      return data;
   }
}
