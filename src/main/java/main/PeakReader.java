/*
 * Parses a tab-separated peak-list file into spectra, one per block that begins with a Scan line.
 * Each block yields an index, a retention time and mass/intensity pairs up to a blank line, and
 * only peaks above the static noise threshold are kept.
 */
package main;

import data.Peak;
import data.Spectrum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class PeakReader {
	/**
	 * This is static, so setting it on any reader changes the value that the selectors and
	 * PeakWriter read.
	 */
	public static int noiseThreshold = 1000;
	private String fileName;
	private ArrayList<Spectrum> spectrumList = new ArrayList<Spectrum>();
	
	public PeakReader() {
		
	}
	
	public PeakReader(String fileName) {
		this.fileName = fileName;
	}
	
	public ArrayList<Spectrum> parseFile(String fileName) {
		// The same list object is returned each time, so clearing it also empties a list returned
		// by an earlier call.
		spectrumList.clear();
		this.fileName = fileName;
		File inputFile = new File(fileName);
		try (BufferedReader br = new BufferedReader (new FileReader(inputFile))) {
			String line = "";
			while ((line = br.readLine()) != null) {
				if(line.startsWith("Scan")) {
					break;
				}
				
			}
	
			while (line != null) {
				Spectrum spectrum = new Spectrum();
				spectrum.setFileName(inputFile.getName());
				System.out.println(line);
				spectrum.setSpectrumIndex(Integer.parseInt(line.split("\t")[2]));
				line = br.readLine();
				spectrum.setRetentionTime(Double.parseDouble((line.split("\t")[1])));
				
				line = br.readLine();
				// Blank lines are skipped, then "mass<TAB>intensity" lines are read up to the next
				// blank line or the end of the file.
				while (line.equals("")) {
					// If the file ends among blank lines, line becomes null and equals throws; the
					// NullPointerException catch then returns the spectra read so far.
					line = br.readLine();
				}
				while (line != null && !line.equals("")) {
					String[] fields = line.split("\t");
					double mass = Double.parseDouble(fields[0]);
					int intensity = Integer.parseInt(fields[1]);
					// The test is strictly greater: with threshold 1000, a peak of 1000 is dropped
					// and 1001 is kept.
					if (intensity > noiseThreshold) {
						Peak peak = new Peak(mass, intensity);
						spectrum.addPeak(peak);
					}
					line = br.readLine();
				}
	
				// A scan is kept only if its index is at least the list size minus one: with two
				// spectra stored, index 1 or more is added and index 0 is dropped.
				if(spectrum.getSpectrumIndex() > spectrumList.size() - 2) {
					spectrumList.add(spectrum);
				}
				
	
				
				while ((line = br.readLine()) != null) {
					if(line.startsWith("Scan")) {
						break;
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			System.out.println("End of File");
		}
		return spectrumList;
	}

	public void setNoiseThreshold(int noiseThreshold) {
		PeakReader.noiseThreshold = noiseThreshold;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
}
