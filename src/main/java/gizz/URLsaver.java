package gizz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * A tool for saving a bunch of images from a text file containing their URLs
 */
public class URLsaver {

    /**
     * Saved files are named IMAGENAME + pad(counter) + IMAGEFORMAT, so the third URL becomes
     * "image003.jpg" in the output folder. Both fields are public and non-final, so other code can
     * change them.
     */
    public static String IMAGENAME = "image";
    public static String IMAGEFORMAT = ".jpg";

    /**
     * Saves an image from the URL to a give file path
     *
     * @param url URL location of the image
     * @param filePath Filename and path to save the image to
     * @throws IOException 
     */
    public static void saveImage(String url, String filePath) throws IOException {
        try (InputStream input = (new URL(url)).openStream();
             OutputStream output = new FileOutputStream(filePath)) {

            int bytesRead = 0;
            byte[] buffer = new byte[2048];
            // read() may return fewer bytes than the buffer holds, so only bytesRead bytes are
            // written, and -1 marks end of stream. A 5000-byte image could arrive as 2048, 2048 and
            // 904.
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * Takes an integer and returns the string representation with leading
     * zeroes. Current limits are 0 <= number < 1000.
     * 
     * @param number up to 3 digit number to return
     * @return string representation of a 3 digit number
     */
    public static String pad(int number) {
        String result = "";
        // Pads to three digits, so 7 gives "007" and 42 gives "042". Values of 1000 or more come
        // back unpadded ("1000"), and negatives keep their sign with no padding ("-5").
        if (number >= 0 & number < 10) {
            result += "00";
        } else if (number >= 10 & number < 100) {
            result += "0";
        }

        result += Integer.toString(number);

        return result;
    }

    /**
     * A command-line version saves images from a text file containing a list
     * of their URLs
     * 
     * @param args URL text file location, Output folder
     */
    public static void main(String[] args) {
        try {
        String textFile = "";
        String outputFolder = "";

        if (args.length == 2) {
            textFile = args[0];
            outputFolder = args[1];
            System.out.println("Input filename = " + textFile);
            System.out.println("Output folder = " + outputFolder);
        } else {
            Scanner scanIn = new Scanner(System.in);        // Scanner for reading System input
            System.out.print("Input URL filename: ");       // Get the text file location
            textFile = scanIn.nextLine();
            System.out.print("\nOutput folder: ");          // Get the output folder location
            outputFolder = scanIn.nextLine();
            scanIn.close();
        }

        // File names are appended straight onto the folder, so it must end in a backslash. An
        // empty folder name makes charAt(-1) throw, which the outer catch reports before ending
        // the run.
        if (outputFolder.charAt(outputFolder.length()-1) != '\\') {
            outputFolder += "\\";
        }

        Scanner fileScan = new Scanner(new File(textFile));
        // Starts at 1, so the first URL saves as image001.
        int counter = 1;

            System.err.println("---------------");
            System.err.println("");
        while (fileScan.hasNextLine()) {
            String currURL = fileScan.nextLine();

            // A blank or malformed line fails in new URL with MalformedURLException, which is an
            // IOException, so it takes the same retry and skip path as a failed download.
            try {
                saveImage(currURL, outputFolder + IMAGENAME + pad(counter) + IMAGEFORMAT);
                System.out.println("Saved: " + outputFolder + IMAGENAME + pad(counter) + IMAGEFORMAT);
                System.err.println("");
            } catch (IOException ioe) {
                System.err.println("Error saving " + IMAGENAME + pad(counter) + IMAGEFORMAT + ", trying again...");
                try {
                    // Second and last attempt before skipping this URL
                    saveImage(currURL, outputFolder + IMAGENAME + pad(counter) + IMAGEFORMAT);
                    System.out.println("Saved: " + outputFolder + IMAGENAME + pad(counter) + IMAGEFORMAT);
                    System.err.println("");
                } catch (IOException ioe2) {
                    System.out.println("Error saving again: " + ioe2.getMessage());
                    System.out.println("Skipping " + IMAGENAME + pad(counter) + IMAGEFORMAT + "...");
                    System.err.println("");
                }
            }

            // Advances even when a URL is skipped, so line n of the text file always maps to image
            // number n.
            counter++;
        }
        fileScan.close();
            System.err.println("\nAll Done!");
        } catch (Exception e) {
            System.err.println("\n\n");
            e.printStackTrace();
        }
    }
}
