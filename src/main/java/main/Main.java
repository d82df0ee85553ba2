/*
 * Starts the converter window; the two static files receive the folder and output file picked in
 * its choosers.
 */
package main;

import data.Spectrum;

import gui.Gui;

import java.io.File;
import java.util.ArrayList;

public class Main {
	
	public static File inputFile;
	public static File outputFile;
	

	public static void main(String[] args) {
		
		Gui gui = new Gui();
		gui.run();
	}

	
	private static void nonGui() {
		String inputFile = "D:/Graduate/rawData/peakListConverter/20111121-136.TXT";
		PeakReader peakReader = new PeakReader();
		peakReader.setNoiseThreshold(1000);
		ArrayList<Spectrum> spectrumList = peakReader.parseFile(inputFile);
		System.out.println(spectrumList.size());
		
		PeakWriter peakWriter = new PeakWriter();
		peakWriter.writeCSV(spectrumList, false);
	}
}
