/*
 * Builds a fixed-size Swing window that converts a folder of peak-list text files into one CSV
 * file. run() creates every component, stores it in a static field and attaches the inner listener
 * classes, so run() must be called before any listener fires. The two browse actions fill the
 * read-only path fields. The RUN action reads those fields, the threshold and the append/overwrite
 * choice. It then passes each .txt or .TXT file in the input folder through PeakReader and
 * PeakWriter, and logs progress in the text area.
 */
package gui;

import data.Spectrum;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import main.Main;
import main.PeakReader;
import main.PeakWriter;

public class Gui {
	
	/**
	 * These fields are shared between run(), which creates them, and the listener inner classes,
	 * which read them when a button is pressed.
	 */
	private static JTextField inputFileName;
	private static JTextField outputFileName;
	private static JTextField thresholdTextField;
	private static JButton inputBrowse;
	private static JFileChooser inputFileChooser;
	private static JButton outputBrowse;
	private static JFileChooser outputFileChooser;
	private static JPanel jPanel;
	private static JTextArea displayTextArea;
	private static ButtonGroup buttonGroup;
	private static JRadioButton appendButton;
	private static JRadioButton overwriteButton;
	
	
	public void run(){
		JFrame jFrame = new JFrame("PeakList Format Converter");
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jFrame.setSize(new Dimension(460, 300));
		jFrame.setLocation(200, 200);
		jFrame.setResizable(false);
		
		
		jPanel = new JPanel();
		// With no layout manager, each component is placed by its setBounds pixel rectangle, which
		// is why the frame is fixed at 460 by 300 and cannot be resized.
		jPanel.setLayout(null);
		
		// Input Folder
		inputFileName = new JTextField(15);
		inputFileName.setEditable(false);
		inputFileName.setBounds(105, 10, 340, 30);
		// The field starts at the canonical path of the working directory; if resolving that
		// throws, it shows the Desktop folder under the user's home instead, and the chooser below
		// opens there.
		try {
			inputFileName.setText(new File(".").getCanonicalPath());
		} catch (IOException e1) {
			inputFileName.setText(System.getProperty("user.home") + "/Desktop");
		}
		jPanel.add(inputFileName);
		inputBrowse = new JButton("Input Folder:");
		inputBrowse.setMargin(new Insets(2, 2, 2, 2));
		inputBrowse.setFocusPainted(false);
		inputBrowse.setBounds(10, 10, 90, 30);
		inputFileChooser = new JFileChooser(inputFileName.getText());
		// Only folders can be picked, because the RUN action lists the files inside this folder.
		inputFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		inputFileChooser.setAcceptAllFileFilterUsed(false);
		
		inputBrowse.addActionListener(new OpenInputAction());
		jPanel.add(inputBrowse);
		
		// Output File
		outputFileName = new JTextField(15);
		outputFileName.setEditable(false);
		outputFileName.setBounds(105, 50, 340, 30);
		try {
			outputFileName.setText(new File(".").getCanonicalPath());
		} catch (IOException e1) {
			outputFileName.setText(System.getProperty("user.home") + "/Desktop");
		}
		jPanel.add(outputFileName);
		outputBrowse = new JButton("Output File:");
		outputBrowse.setMargin(new Insets(2, 2, 2, 2));
		outputBrowse.setFocusPainted(false);
		outputBrowse.setBounds(10, 50, 90, 30);
		outputFileChooser = new JFileChooser(outputFileName.getText());
		outputFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		outputFileChooser.setAcceptAllFileFilterUsed(false);
		outputFileChooser.addChoosableFileFilter(new csvFilter());
		
		outputBrowse.addActionListener(new OpenOutputAction());
		jPanel.add(outputBrowse);
		
		// Threshold 
		JLabel thresholdLabel = new JLabel("Threshold:");
		Box thresholdBox = Box.createVerticalBox();
		thresholdBox.add(thresholdLabel);
		thresholdTextField = new JTextField(4);
		thresholdTextField.setHorizontalAlignment(JTextField.RIGHT);
		
		Border line= BorderFactory.createLineBorder(Color.white);
		Border empty=new EmptyBorder(0,0,0,0);
		CompoundBorder border = new CompoundBorder(line, empty);
		thresholdTextField.setBorder(border);
		thresholdTextField.setMaximumSize(new Dimension(180, 23));
		// This is the same value the RUN action falls back to when the entry is not an integer or
		// is negative.
		thresholdTextField.setText("1000");
		
		thresholdBox.add(thresholdTextField);
		thresholdBox.setBounds(10, 90, 90, 45);
		thresholdBox.setBorder(BorderFactory.createLineBorder(Color.black,1));
		jPanel.add(thresholdBox);
		
		// output
		appendButton = new JRadioButton("Append");
		appendButton.setActionCommand("append");
		overwriteButton = new JRadioButton("Overwrite");
		overwriteButton.setActionCommand("overwrite");
		appendButton.setSelected(true);
		buttonGroup = new ButtonGroup();
		buttonGroup.add(appendButton);
		buttonGroup.add(overwriteButton);
		Box outputPrefBox = Box.createVerticalBox();
		outputPrefBox.add(appendButton);
		outputPrefBox.add(overwriteButton);
		outputPrefBox.setBounds(10, 140, 90, 55);
		outputPrefBox.setBorder(BorderFactory.createLineBorder(Color.black,1));
		jPanel.add(outputPrefBox);
		
		// Run Button
		JButton runButton = new JButton("RUN");
		runButton.setBounds(10, 200, 90, 60);
		jPanel.add(runButton);
		runButton.addActionListener(new runAction());
		
		// Information Display Box
		JScrollPane displayConsole = new JScrollPane();
		displayConsole.setBounds(105, 90, 340, 170);
		displayTextArea = new JTextArea();
		displayConsole.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		displayConsole.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		displayConsole.getViewport().add(displayTextArea);
		jPanel.add(displayConsole);
		
		jFrame.add(jPanel);
		jFrame.setVisible(true);
		
	}
	
	/**
	 * Lets the output chooser show folders, so the user can navigate, and files whose name ends in
	 * .csv; the test is case-sensitive, so report.CSV is hidden.
	 */
	class csvFilter extends FileFilter {

        //Accept all directories and all csv files.
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }

            String filename = f.getName();
            return filename.endsWith(".csv");
        }
        
        /**
         * Returns the lowercased text after the last dot, or null when there is no dot or the dot
         * is first or last: a.Csv gives csv, while .csv and a. give null.
         */
        public String getExtension(File f) {
            String ext = null;
            String s = f.getName();
            int i = s.lastIndexOf('.');

            if (i > 0 &&  i < s.length() - 1) {
                ext = s.substring(i+1).toLowerCase();
            }
            return ext;
        }

        //The description of this filter
        public String getDescription() {
            return "*.csv";
        }
	}
	
	/**
	 * Runs the whole conversion on the Swing event thread, so the window takes no other input
	 * until every file has been read and written.
	 */
	class runAction implements ActionListener {
		
		public void actionPerformed(ActionEvent ae){
			String s = "Button ";
			if(appendButton.isSelected()) {
				s = s + "append ";
			} else if(overwriteButton.isSelected()) {
				s = s + "overwrite ";
			}
			
			s = s + "is selected.";
			displayTextArea.setText(s);
			displayTextArea.setText("");
			// Example: an existing folder /data/out becomes /data/out/out.csv, /data/result
			// becomes /data/result.csv, and x.csv is kept; the check is case-sensitive, so x.CSV
			// becomes x.CSV.csv.
			String outputFileStr = outputFileName.getText();
			File outputFile = new File(outputFileStr);
			if (outputFile.exists() && outputFile.isDirectory()) {
				outputFileStr = outputFileStr + File.separator + "out.csv";
			} else if(!outputFileStr.endsWith(".csv")) {
				outputFileStr = outputFileStr + ".csv";
			}
			
			PeakReader peakReader = new PeakReader();
			// Text that is not an integer and negative numbers both fall back to 1000 with a
			// message, while zero is accepted. The value goes into the static
			// PeakReader.noiseThreshold, which PeakWriter also divides by for its sn column.
			int threshold = 1000;
			try {
				threshold = Integer.parseInt(thresholdTextField.getText());
			} catch (Exception e) {
				threshold = 1000;
				displayTextArea.append("Threshold Value ERROR, Default Value 1000 is used.\n");
			}
			if(threshold < 0) {
				threshold = 1000;
				displayTextArea.append("Threshold Value ERROR, Default Value 1000 is used.\n");
			}
			peakReader.setNoiseThreshold(threshold);
			File inputFolder = new File(inputFileName.getText());
			File[] listOfFiles = inputFolder.listFiles();
			PeakWriter peakWriter = new PeakWriter();
			peakWriter.setOutputFile(outputFileStr);
			// Only the first matching input opens the output in overwrite mode, which truncates it
			// and writes the header; later files append, so all inputs end up in one CSV. In
			// Append mode no header is written.
			boolean firstFile = true;
			for (int i = 0; i < listOfFiles.length; i++) {
					// Subfolders are skipped, and only names ending in .txt or .TXT are read, so
					// an extension such as .Txt is ignored.
					if(listOfFiles[i].isFile()) {
						String fileStr = listOfFiles[i].getName();
						if (fileStr.endsWith(".txt") || fileStr.endsWith(".TXT")) {
							displayTextArea.append("Reading " + fileStr + "...\n");
							// Forces the text area to repaint now; because this loop holds the
							// event thread, appended lines would otherwise show only after the
							// loop ends.
							displayTextArea.update(displayTextArea.getGraphics());
							// parseFile returns the reader's own list, which the next call clears,
							// so each file's spectra are written before the next file is read.
							ArrayList<Spectrum> spectrumList = peakReader.parseFile(listOfFiles[i].getAbsolutePath());
							displayTextArea.append("Total number of spectrum: " + spectrumList.size() + "\n");
							displayTextArea.update(displayTextArea.getGraphics());
							boolean isAppend = true;
							if(firstFile && overwriteButton.isSelected()){
								isAppend = false;								
							} else {
								isAppend = true;								
							}
								
							peakWriter.writeCSV(spectrumList, isAppend);
							displayTextArea.append("Writing to file " + peakWriter.getOutputFile() + "...\n");
							displayTextArea.update(displayTextArea.getGraphics());
							firstFile = false;
						}
					}
			}
		}
	}
	
	/**
	 * On approval, the chosen folder is stored in Main.inputFile and shown in the input field,
	 * which is what RUN reads; cancelling leaves both unchanged.
	 */
	class OpenInputAction implements ActionListener {

		public void actionPerformed(ActionEvent ae){
			//display fileChooser
			int retval = inputFileChooser.showOpenDialog(jPanel);

			//if the response is ok then set global variable file to
			//the selected file
			//and display filename in textfield
			if(retval == JFileChooser.APPROVE_OPTION) {
				Main.inputFile = inputFileChooser.getSelectedFile();
				inputFileName.setText(Main.inputFile.getAbsolutePath());
			} 
		}
	}
	
	/**
	 * Works like OpenInputAction for the output path, storing the selection in Main.outputFile and
	 * the output field.
	 */
	class OpenOutputAction implements ActionListener {

		public void actionPerformed(ActionEvent ae){
			//display fileChooser
			int retval = outputFileChooser.showOpenDialog(jPanel);

			//if the response is ok then set global variable file to
			//the selected file
			//and display filename in textfield
			if(retval == JFileChooser.APPROVE_OPTION) {
				Main.outputFile = outputFileChooser.getSelectedFile();
				outputFileName.setText(Main.outputFile.getAbsolutePath());
			}
		}
	}

}
