/*
 * Writes spectra to outputFile as CSV rows, one per peak, through CsvWriter. Overwrite mode
 * truncates the file and writes a seven-column header; append mode only adds rows.
 */
package main;

import com.csvreader.CsvWriter;

import data.Peak;
import data.Spectrum;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class PeakWriter {
	/**
	 * This relative default is used until setOutputFile is called.
	 */
	private String outputFile = "output/demo.csv";
	
	public PeakWriter() {
		
	}

	public void writeCSV(ArrayList<Spectrum> spectrumList, boolean isAppend) {
		CsvWriter csvOutput = null;
		try {
			// The true flag opens FileWriter in append mode, keeping the rows already in the file.
			if (isAppend) {
				csvOutput = new CsvWriter(new FileWriter(outputFile, true), ',');
				
			} else {
				csvOutput = new CsvWriter(new FileWriter(outputFile, false), ',');
				csvOutput.write("sample");
				csvOutput.write("No");
				csvOutput.write("rt");
				csvOutput.write("mz");
				csvOutput.write("maxo");
				csvOutput.write("sn");
				csvOutput.write("Width");
				csvOutput.endRecord();
			}
			
			for(Spectrum spectrum : spectrumList) {
				for(Peak peak : spectrum.getPeakList()) {
					csvOutput.write(spectrum.getFileName());
					csvOutput.write(String.valueOf(spectrum.getSpectrumIndex()));
					csvOutput.write(String.valueOf(spectrum.getRetentionTime()));
					csvOutput.write(String.valueOf(peak.getMass()));
					csvOutput.write(String.valueOf(peak.getIntensity()));
					// sn is intensity divided by the current static threshold: 2500 with threshold
					// 1000 writes 2.5.
					csvOutput.write(String.valueOf((double)peak.getIntensity()/PeakReader.noiseThreshold));
					csvOutput.write("0");
					csvOutput.endRecord();
				}
			}
			csvOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getOutputFile() {
		return outputFile;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}
	
	

}
