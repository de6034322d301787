/*
 * Manual client that posts a fixed clientDataRequest payload to the local service with
 * WebServiceTemplate. It echoes the request, then streams the raw response XML to standard output.
 */
package ws.renlera.sessoesAtivas;

import java.io.StringReader;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.springframework.ws.client.core.WebServiceTemplate;

public class Test {

	/**
	 * The root element and namespace match the endpoint's PayloadRoot mapping, so this message is
	 * routed to getSessoesAtivas.
	 */
	private static String MESSAGE = "<clientDataRequest xmlns=\"sessoes-ativas.renlera.ws\"><example><idSessao>teste!!!</idSessao></example></clientDataRequest>";

	public static void main(String[] args) {
		System.out.println(MESSAGE);
		StreamSource source = new StreamSource(new StringReader(MESSAGE));
		StreamResult result = new StreamResult(System.out);
		WebServiceTemplate webServiceTemplate = new WebServiceTemplate();
		webServiceTemplate.sendSourceAndReceiveToResult("http://localhost:8080/renlera/ws", source, result);
	}
}
