/*
 * Spring-WS endpoint that answers a temperaturaRequest with the latest temperature the service
 * holds for the requested origin, as of the current local time, returned as a decimal in a
 * temperaturaResponse.
 */
package ws.renlera.temperatura;

import com.renlera.geral.domain.Temperatura;
import com.renlera.geral.service.TemperaturaService;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

import ws.renlera.temperatura.types.TemperaturaRequest;
import ws.renlera.temperatura.types.TemperaturaResponse;

@Endpoint
public class TemperaturaEndpoint {

	@Resource
	private TemperaturaService temperaturaService;
	
	/**
	 * Namespace and local part must match package-info and TemperaturaRequest's root element, or
	 * requests are not routed here.
	 */
	@PayloadRoot(namespace = "temperatura.renlera.ws", localPart = "temperaturaRequest")
	@ResponsePayload
	public TemperaturaResponse temperatura(@RequestPayload TemperaturaRequest request) {
		Temperatura ultimaTemperatura = this.temperaturaService.getUltimaTemperatura(request.getOrigem(), new LocalDateTime());
		
		TemperaturaResponse response = new TemperaturaResponse();
		// Building from the string form keeps the printed digits, e.g. 21.5 stays 21.5, unlike
		// BigDecimal's double constructor.
		response.setTemperatura(new BigDecimal(ultimaTemperatura.getValorMedicao().toString()));
		
		return response;
	}
}
