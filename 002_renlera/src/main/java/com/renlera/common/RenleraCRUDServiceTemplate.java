/*
 * Base service that implements save, query, get and delete for an entity, delegating storage to
 * the DAO a subclass supplies through getCRUDDAO. Save runs the before-save validation stack, with
 * any extra validations appended, then saves through the DAO and then runs the after-save stack.
 * Delete works the same way before calling the DAO delete. The stack hooks return a
 * RenleraValidationFakeStack unless a subclass overrides them. The handler comes from @Resource
 * injection or from setHandler.
 */
package com.renlera.common;

import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationFakeStack;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

public abstract class RenleraCRUDServiceTemplate<T extends Serializable> implements RenleraCRUDService<T> {

    @Resource
    protected RenleraValidationHandler handler;

    public RenleraCRUDServiceTemplate() {

    }

    // CREATE

    @Override
    @Transactional
    public T save(T t) {
        // Delegates to the two-argument overload with an empty list, so only the hook's own
        // validations run.
        return save(t, new ArrayList<RenleraValidation>());
    }

    @Override
    @Transactional
    public T save(T t, List<RenleraValidation> additionalValidations) {
        RenleraValidationStack beforeSaveValidationStack = this.getBeforeSaveValidationStack(t);

        // Extras go into the stack the hook returned, so they run in the same validate call as the
        // subclass's own checks.
        for (RenleraValidation validation : additionalValidations) {
            beforeSaveValidationStack.addValidation(validation);
        }

        // Before-save validation runs ahead of the DAO save, and the after-save stack runs only
        // once that save has returned.
        beforeSaveValidationStack.validate();

        this.getCRUDDAO().save(t);

        RenleraValidationStack afterSaveValidationStack = this.getAfterSaveValidationStack(t);
        afterSaveValidationStack.validate();

        return t;
    }

    protected RenleraValidationStack getBeforeSaveValidationStack(T t) {
        return new RenleraValidationFakeStack();
    }

    protected RenleraValidationStack getAfterSaveValidationStack(T t) {
        return new RenleraValidationFakeStack();
    }

    // QUERY BY EXAMPLE

    @Override
    public List<T> getByExample(T t) {
        return this.getCRUDDAO().queryByExample(t);
    }

    // GET
    @Override
    public T get(Serializable id) {
        // A plain get always asks the DAO to initialize the entity.
        return this.get(id, true);
    }

    @Override
    public T get(Serializable id, boolean initialize) {
        return this.getCRUDDAO().get(id, initialize);
    }

    // DELETE

    @Override
    @Transactional
    public void delete(T t) {
        delete(t, new ArrayList<RenleraValidation>());
    }

    @Override
    @Transactional
    public void delete(T t, List<RenleraValidation> additionalValidations) {
        RenleraValidationStack beforeDeleteValidationStack = this.getBeforeDeleteValidationStack(t);

        for (RenleraValidation validation : additionalValidations) {
            beforeDeleteValidationStack.addValidation(validation);
        }

        // As with save, the DAO delete comes only after the before-delete stack has validated;
        // there is no after-delete hook.
        beforeDeleteValidationStack.validate();
        this.getCRUDDAO().delete(t);
    }

    protected RenleraValidationStack getBeforeDeleteValidationStack(T t) {
        return new RenleraValidationFakeStack();
    }

    /**
     * Subclasses must supply the DAO, and every data operation in this class goes through it.
     */
    protected abstract RenleraCRUDDAO<T> getCRUDDAO();

    public void setHandler(RenleraValidationHandler handler) {
        this.handler = handler;
    }
}
