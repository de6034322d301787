/*
 * Contract for a holder of RenleraComponents looked up by RenleraComponentId. It supports adding
 * and removing, filtering by type, finding the first focusable component, and resetting or
 * clearing. showErrors takes validation messages and returns a list of components.
 */
package com.renlera.components;

import com.renlera.validation.RenleraValidationMessage;

import java.util.Collection;
import java.util.List;

public interface RenleraComponentContainer {

	RenleraComponent getComponentById(RenleraComponentId id);

	void addComponent(RenleraComponent component);

	List<RenleraComponent> showErrors(List<RenleraValidationMessage> validationMessages);

	void resetComponents();

	Collection<RenleraComponent> getRenleraComponents();

	<T extends RenleraComponent> Collection<T> getRenleraComponentsOfType(Class<T> type);

	RenleraComponent getFirstFocusableComponent();

	void clearComponents();

	void removeComponent(RenleraComponent component);

	void removeComponents(Collection<RenleraComponent> components);

}
