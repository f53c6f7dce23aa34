/*
 * Static helpers for an app that works with draws of 15 distinct numbers from 1 to 25. The main
 * jobs are: a machine-bound user code and license built from network hardware addresses, AES
 * encryption and shortened hex hashes; reading, checking and writing draws as comma-separated
 * lines in res/draws.csv; a lazily built prime table for 0..25; and small numeric and console
 * helpers. getUserCode passes getBaseUserComputer through encrypt and hash(…, 16). generateLicense
 * mixes a user code with a fixed string, then encrypts it and hashes it to 24 characters. The only
 * shared state is the prime table, filled on the first isPrime call with n from 2 to 25.
 */
package br.com.mitenex.ganhefacil.util;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.EncryptionException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.InputMismatchException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

public class Helpers {

	/**
	 * Lookup table indexed 0..25. It stays null until isPrime first needs it.
	 */
	private static boolean isPrime[] = null;

	/**
	 * The array initializer builds a new array on each call, so callers may change it. It holds 16
	 * ascending triples from 1..6, and no triple contains both 5 and 6.
	 */
	public static int[][] getPossibleHunches() {
		int possibleHunches[][] = {{1, 2, 3}, {1, 2, 4}, {1, 2, 5}, {1, 2, 6}, {1, 3, 4}, {1, 3, 5}, {1, 3, 6}, {1, 4, 5},
				{1, 4, 6}, {2, 3, 4}, {2, 3, 5}, {2, 3, 6}, {2, 4, 5}, {2, 4, 6}, {3, 4, 5}, {3, 4, 6}};
		return possibleHunches;
	}

	/**
	 * Calls the public method on o that has the source component's name and takes one Object,
	 * passing the source; a button named "save" calls o.save(button). Reflection failures and
	 * exceptions thrown by the invoked method are printed, not rethrown. A source that is not a
	 * Component throws ClassCastException, which is not caught.
	 */
	public static void actionPerformedByReflection(ActionEvent e, Object o) {
		try {
			Class<?> classeGenerica = o.getClass();
			Method metodo = classeGenerica.getMethod(((Component) e.getSource()).getName(), Object.class);
			metodo.invoke(o, e.getSource());
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Two nulls are equal and a single null is not. Comparing over the longer length makes arrays
	 * of different lengths unequal, because the three-argument check rejects any array shorter
	 * than n.
	 */
	public static boolean arrayEquals(int a[], int b[]) {
		if (a == null && b == null)
			return true;
		else if (a == null && b != null || a != null && b == null)
			return false;
		int maxLength = a.length > b.length ? a.length : b.length;
		return arrayEquals(a, b, maxLength);
	}

	/**
	 * True only when both arrays hold at least n elements and their first n match; {1,2,3} and
	 * {1,2,4} with n=2 give true.
	 */
	public static boolean arrayEquals(int a[], int b[], int n) {
		if (a == null && b == null)
			return true;
		else if (a == null && b != null || a != null && b == null)
			return false;
		else if (a.length < n || b.length < n)
			return false;
		for(int k = 0; k < n; k++)
			if(a[k] != b[k])
				return false;
		return true;
	}

	/**
	 * Returns a 24-character uppercase code that depends only on userCode, the fixed string and
	 * the AES key.
	 */
	public static String generateLicense(String userCode) {
		char userCodeArray[] = userCode.toCharArray();
		char macAdressArray[] = "LICENSE_SALT_PLACEHOLDER".toCharArray();

		// base1 is the shorter array; the two are interleaved, then the rest of base2 is appended
		char base1[] = userCodeArray;
		char base2[] = macAdressArray;
		if(userCode.length() > macAdressArray.length) {
			base1 = macAdressArray;
			base2 = userCodeArray;
		}

		// Interleaving: base1 "ab" and base2 "XYZ" give "XaYbZ", so the output length is exactly
		// the sum of both lengths.
		char encoded[] = new char[base1.length + base2.length];
		int k = 0;
		int i = 0;
		for(; i < base1.length; i++) {
			encoded[k++] = base2[i];
			encoded[k++] = base1[i];
		}

		for(; i < base2.length; i++)
			encoded[k++] = base2[i];

		String licenseAppended;
		try {
			licenseAppended = Helpers.encrypt(new String(encoded));
		} catch(EncryptionException e) {
			// If encryption fails, the unencrypted mixed text is hashed instead, which still gives
			// 24 characters but a different license.
			e.printStackTrace();
			licenseAppended = new String(encoded);
		}
		return Helpers.hash(licenseAppended, 24).toUpperCase();
	}

	/**
	 * Gives a 16-character uppercase code. It stays the same across runs on the same machine as
	 * long as its set of hardware addresses does not change.
	 */
	public static String getUserCode() {
		String base = getBaseUserComputer();

		String hashableCode;
		try {
			hashableCode = Helpers.encrypt(base);
		} catch(EncryptionException e) {
			e.printStackTrace();
			hashableCode = base;
		}

		return Helpers.hash(hashableCode, 16).toUpperCase();
	}

	
	/**
	 * Joins every non-empty hardware address written as lowercase colon-separated hex, so bytes
	 * 0A,1B give "0a:1b". Sorting makes the result independent of interface order. If no interface
	 * has an address, the result is an empty string.
	 */
	public static String getBaseUserComputer() {
		List<String> bases = new ArrayList<>();	
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : interfaces) {
			    byte[] macBytes = networkInterface.getHardwareAddress();
			    if (macBytes != null && macBytes.length > 0) {
			    	StringBuilder hex = new StringBuilder();
				    for (byte mb : macBytes)
				      hex.append(String.format("%02x:", mb));

				    // Drops the trailing colon left by the format string.
				    String mac = hex.deleteCharAt(hex.length() - 1).toString();
				    bases.add(mac);
			    }
			}
		} 
		catch (SocketException e) {
			e.printStackTrace();
			
			// On failure the current time in milliseconds replaces the addresses, so the user code
			// then differs on each run.
			bases.clear();
			bases.add(String.valueOf(new Date().getTime()));
		}
		
		Collections.sort(bases);
		String base = "";
		for(String s : bases)
			base += s;
		
		
		return base;
	}

	public static String encrypt(String s) throws EncryptionException {
		return encrypt(s, "YOUR_AES_KEY_16B");
	}
	
	/**
	 * "AES" without a mode uses the provider default, which in the standard JDK is ECB with PKCS5
	 * padding, so equal input and key give equal output; getUserCode depends on this to be
	 * repeatable. The key bytes (platform charset) must be 16, 24 or 32 long, or
	 * InvalidKeyException becomes EncryptionException.
	 */
	public static String encrypt(String s, String k) throws EncryptionException {
		try {
			Key key = new SecretKeySpec(k.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encrypted = cipher.doFinal(s.getBytes());
			return Base64.getEncoder().encodeToString(encrypted);	
		}
		catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
			throw new EncryptionException();
		}
	}

	public static String decrypt(String s) throws EncryptionException {
		return decrypt(s, "YOUR_AES_KEY_16B");
	}
	
	/**
	 * Reverses encrypt with the same key. Malformed Base64 throws IllegalArgumentException, which
	 * is not converted. A wrong key usually ends in BadPaddingException and so in
	 * EncryptionException.
	 */
	public static String decrypt(String s, String k) throws EncryptionException {
		try {
			Key key = new SecretKeySpec(k.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] encrypted = Base64.getDecoder().decode(s.getBytes());
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted);
		}
		catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
			throw new EncryptionException();
		}
	}

	public static String hash(String text) {
		return DigestUtils.sha512Hex(text);
	}

	/**
	 * Only 16 and 24 have short forms. Any other value returns the full 128-character SHA-512 hex.
	 */
	public static String hash(String text, int limitCharacters) {
		switch(limitCharacters) {
			case 16: return hashLimited16(text);
			case 24: return hashLimited24(text);
			default: return hash(text);
		}
	}
	
	/**
	 * SHA-512 hex has 128 characters. Taking indices 7, 15, …, 127 keeps 128/8 = 16 of them.
	 */
	public static String hashLimited16(String text) {
		String hash = DigestUtils.sha512Hex(text);
		char hashData[] = hash.toCharArray();
		char dataLimited[] = new char[(int) Math.ceil(hashData.length / 8.0)];
		for(int k = 0; k < dataLimited.length; k++)
			dataLimited[k] = hashData[k * 8 + 7];
		String hashLimited = new String(dataLimited);
		return hashLimited;
	}
	
	/**
	 * SHA-384 hex has 96 characters. Taking indices 1, 5, …, 93 keeps 96/4 = 24 of them.
	 */
	public static String hashLimited24(String text) {
		String hash = DigestUtils.sha384Hex(text);
		char hashData[] = hash.toCharArray();
		char dataLimited[] = new char[(int) Math.ceil(hashData.length / 4.0)];
		for(int k = 0; k < dataLimited.length; k++)
			dataLimited[k] = hashData[k * 4 + 1];
		String hashLimited = new String(dataLimited);
		return hashLimited;
	}
	
	/**
	 * Trial division while k² ≤ n; 25 is rejected when k reaches 5.
	 */
	private static boolean calcIfIsPrime(int n) {
		if(n < 2)
			return false;

		int k = 2;
		while(k * k <= n) {
			if(n % k == 0)
				return false;
			k++;
		}
		return true;
	}

	/**
	 * Turns flags into 1-based positions, so {false,true,true} gives {2,3}. The first pass counts
	 * the true flags so the result array has the exact size.
	 */
	public static int[] booleanOccurrenceArrayToIntArray(boolean b[]) {
		int total = 0;
		for(boolean a: b) if(a) total++;
		int res[] = new int[total];
		int i = 0;
		for(int k = 0; k < b.length; k++)
			if(b[k]) res[i++] = k + 1;
		return res;
	}

	public static boolean isPrime(int n) {
		if(n < 2)
			return false;
		// Values 2..25 come from the cached table; larger ones use trial division each time.
		if(n <= 25) {
			if(Helpers.isPrime == null) {
				Helpers.isPrime = new boolean[26];
				Helpers.isPrime[1] = Helpers.isPrime[0] = false;
				Helpers.isPrime[2] = true;
				for(int k = 4; k < Helpers.isPrime.length; k += 2)
					Helpers.isPrime[k] = false;
				// Only odd entries from 3 to 25 are computed; even entries except 2 stay false.
				for(int k = 3; k < Helpers.isPrime.length; k += 2)
					Helpers.isPrime[k] = calcIfIsPrime(k);
			}
			return Helpers.isPrime[n];
		}
		else {
			return calcIfIsPrime(n);
		}
	}

	/**
	 * Checks a draw and appends it as one sorted comma-separated line.
	 */
	public static void addNewDrawInFile(Draw draw) throws IOException, InputMismatchException {
		int nums[] = draw.getResult();
		if(nums.length != 15)
			throw new InputMismatchException("Concurso com uma quantidade de números diferente de 15.");

		// Sorts the array returned by getResult in place. After sorting, duplicates sit next to
		// each other and are caught by comparing neighbours.
		Arrays.sort(nums);
		String line = String.valueOf(nums[0]);
		// The first number is checked on its own because the loop starts at index 1.
		if(nums[0] < 1 || nums[0] > 25)
			throw new InputMismatchException("Número " + nums[0] + " não corresponde ao intervalo correto de números que podem ser sorteados.");
		for(int k = 1; k < nums.length; k++) {
			if(nums[k] < 1 || nums[k] > 25)
				throw new InputMismatchException("Número " + nums[k] + " não corresponde ao intervalo correto de números que podem ser sorteados.");
			if(nums[k - 1] == nums[k])
				throw new InputMismatchException("O número " + nums[k] + " aparece mais de uma vez no mesmo concurso.");
			line += "," + nums[k];
		}

		// The newline makes the next append start on its own line.
		line += "\n";

		try {
			appendInFile("res/draws.csv", line);
		}
		catch(IOException e) {
			e.printStackTrace();
			throw new IOException("Erro ao escrever no arquivo de concursos.");
		}
	}

	/**
	 * Rewrites the whole file using the same checks as addNewDrawInFile. The file is truncated
	 * when it is opened, before any draw is checked.
	 */
	public static void saveDraws(List<Draw> draws) throws IOException, InputMismatchException {
		try {
			FileOutputStream fos = new FileOutputStream("res/draws.csv");
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			BufferedWriter bw = new BufferedWriter(osw);
			for(Draw draw : draws) {
				 int nums[] = draw.getResult();
				 if(nums.length != 15)
					 throw new InputMismatchException("Concurso com uma quantidade de números diferente de 15.");
					 
				 Arrays.sort(nums);
				 String line = String.valueOf(nums[0]);
				 if(nums[0] < 1 || nums[0] > 25)
					 throw new InputMismatchException("Número " + nums[0] + " não corresponde ao intervalo correto de números que podem ser sorteados.");
				 for(int k = 1; k < nums.length; k++) {
					 if(nums[k] < 1 || nums[k] > 25)
						 throw new InputMismatchException("Número " + nums[k] + " não corresponde ao intervalo correto de números que podem ser sorteados.");
					 if(nums[k - 1] == nums[k])
						 throw new InputMismatchException("O número " + nums[k] + " aparece mais de uma vez no mesmo concurso.");
					 line += "," + nums[k];
				 }
				 
				 bw.write(line);
				 // newLine writes the platform line separator, while addNewDrawInFile writes "\n".
				 bw.newLine();
			}
			bw.close();
			osw.close();
			fos.close();
		}
		catch(IOException e) {
			e.printStackTrace();
			throw new IOException("Erro ao escrever no arquivo de concursos.");
		}
	}

	public static void writeInFile(String filename, String text) throws IOException {
		writeOrAppendInFile(filename, text, false);
	}

	public static void appendInFile(String filename, String text) throws IOException {
		writeOrAppendInFile(filename, text, true);
	}

	/**
	 * With append false the file is truncated first. Closing the BufferedWriter flushes the text
	 * using the platform default charset.
	 */
	private static void writeOrAppendInFile(String filename, String text, boolean append) throws IOException {
		FileOutputStream fos = new FileOutputStream(filename, append);
		OutputStreamWriter osw = new OutputStreamWriter(fos);
		BufferedWriter bw = new BufferedWriter(osw);
		bw.write(text);
		bw.close();
		osw.close();
		fos.close();
	}

	/**
	 * Returns null on any I/O failure, including a missing file, so callers must check for null as
	 * getAllDraws and notSeeInfoVariation do.
	 */
	public static List<String> readFile(String filename) {
		try {
			List<String> lines = new ArrayList<>();
			FileInputStream fis = new FileInputStream(filename);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader reader = new BufferedReader(isr);
			while(reader.ready())
				lines.add(reader.readLine());
			reader.close();
			isr.close();
			fis.close();
			return lines;
		}
		catch(IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each line must split into exactly 15 integers; values are not range-checked here. Draws are
	 * numbered from 1 in file order. An empty file gives an empty list.
	 */
	public static List<Draw> getAllDraws() throws IOException, NumberFormatException, InputMismatchException {
		List<String> lines = Helpers.readFile("res/draws.csv");
		if(lines == null)
			throw new IOException("Erro ao ler arquivo de concursos.");
		List<Draw> draws = new ArrayList<>();
		int k = 0;
		Draw previousDraw = null;
		for(String line : lines) {
			k++;
			int nums[] = new int[15];
			String numsAsStr[] = line.split(",");
			if(numsAsStr.length != 15)
				throw new InputMismatchException("Concurso " + k + " incorreto. Quantidade de números diferente de " + 15);
			int index = 0;
			for(String numAsStr : numsAsStr) {
				int num = 0;
				try {
					num = Integer.parseInt(numAsStr);
				} catch(NumberFormatException e) {
					e.printStackTrace();
					throw new NumberFormatException("Erro no concurso " + k + ": " + numAsStr + " não é um número.");
				}
				nums[index] = num;
				index++;
			}
			// Each draw gets the one before it, and the first draw gets null.
			Draw draw = new Draw(k, nums, previousDraw);
			draws.add(draw);
			previousDraw = draw;
		}
		return draws;
	}

	public static void print(Draw draws[]) {
		for(Draw d : draws)
			System.out.println(d);
	}

	public static void print(List<Draw> draws) {
		for(Draw d : draws)
			System.out.println(d);
	}

	/**
	 * Pads each value to four characters when it is below 100, so 7 prints as "   7" and 12 as "
	 * 12". Empty rows print VAZIO, and an empty matrix prints [].
	 */
	public static void print(int m[][]) {
		String mStr[][] = new String[m.length][];

		for(int i = 0; i < m.length; i++) {
			mStr[i] = new String[m[i].length];
			for(int j = 0; j < mStr[i].length; j++)
				mStr[i][j] = "  " + (m[i][j] < 10 ? " " : "") + m[i][j];
		}

		if(mStr.length != 0) {
			System.out.println("[");
			if(mStr[0].length != 0) {
				System.out.print(mStr[0][0]);
				for(int j = 1; j < mStr[0].length; j++)
					System.out.print(mStr[0][j]);
			}
			else System.out.print("    VAZIO");
			for(int i = 1; i < mStr.length; i++) {
				System.out.println();
				if(mStr[i].length != 0) {
					System.out.print(mStr[i][0]);
					for(int j = 1; j < mStr[i].length; j++)
						System.out.print(mStr[i][j]);
				}
				else System.out.print("    VAZIO");
			}
			System.out.println("\n]");
		}
		else System.out.println("[]");
	}

	/**
	 * Returns 0 until Repository reports that it is loaded.
	 */
	public static int getNumberOfLastDraw() {
		if(Repository.isLoaded())
			return Repository.getAllDraws().size();
		return 0;
	}

	/**
	 * Tests the powers of two up to n; 13 (binary 1101) gives 3, and 0 or any negative number
	 * gives 0.
	 */
	public static int countOneInBinaryNumber(int n) {
		int cont = 0;
		int k = 1;
		while(k <= n) {
			if((k & n) > 0)
				cont++;

			k = k << 1;
		}
		return cont;
	}

	/**
	 * Boolean.parseBoolean is true only for "true", ignoring case. A missing or empty file gives
	 * false.
	 */
	public static boolean notSeeInfoVariation() {
		List<String> lines = Helpers.readFile("res/data.txt");
		if(lines != null && !lines.isEmpty())
			return Boolean.parseBoolean(lines.get(0));
		else return false;
	}

	/**
	 * After this write, notSeeInfoVariation returns true. Write failures are only printed.
	 */
	public static void setNotSeeInfoVariation() {
		try {
			Helpers.writeInFile("res/data.txt", "true");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void swap(Object v[], int i, int j) {
		Object o = v[i];
		v[i] = v[j];
		v[j] = o;
	}
	
	/**
	 * Counts decimal digits, so 305 gives 3. Zero and negative numbers give 1.
	 */
	public static int numberOfDigits(int n) {
		int s = 1;
		while(n > 9) {
			n /= 10;
			s++;
		}
		return s;
	}
	
	/**
	 * 305 gives 8; zero and negative numbers give 0.
	 */
	public static int sumOfDigits(int n) {
		int s = 0;
		while(n > 0) {
			s += (n % 10);
			n /= 10;
		}
		return s;
	}
}
