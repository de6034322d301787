/*
 * Manual client: sends a fixed request for origin climatempo to a locally running service and
 * prints the request and raw response XML.
 */
package ws.renlera.temperatura;

import java.io.StringReader;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.springframework.ws.client.core.WebServiceTemplate;

public class Test {

	private static String MESSAGE ="<temperaturaRequest xmlns=\"temperatura.renlera.ws\"><origem>climatempo</origem></temperaturaRequest>";
	 public static void main(String[] args) {
	        System.out.println(MESSAGE);
	        StreamSource source = new StreamSource(new StringReader(MESSAGE));

	        StreamResult result = new StreamResult(System.out);
	        WebServiceTemplate webServiceTemplate = new WebServiceTemplate();
	        // The response is written straight to standard output, not unmarshalled.
	        webServiceTemplate.sendSourceAndReceiveToResult("http://localhost:8080/renlera/ws", source, result);
	    }
}
